/*
 * Groups a single Moshi payload type under SubscriptionStatusChangedEvent; the outer class itself
 * holds no state or behaviour.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.feature.Feature
import by.dorrinix.payment.core.entity.subscriptions.SubscriptionStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.events2.FormattedEvent

class SubscriptionStatusChangedEvent {
    /**
     * All fields are nullable, so a key missing from the JSON decodes to null rather than failing,
     * and snake_case keys map to camelCase properties.
     */
    @JsonClass(generateAdapter = true)
    data class SubscriptionStatusChangedData(
        @Json(name = "id") val id: Long?,
        @Json(name = "status") val status: SubscriptionStatus?,
        @Json(name = "entity_type") val entityType: String?,
        @Json(name = "entity_id") val entityId: String?,
        @Json(name = "feature") val feature: Feature?
    ): FormattedEvent
}
