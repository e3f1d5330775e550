/*
 * Describes what a payment belongs to: a required project and type plus an optional id. The enum
 * constants map to the JSON names subscriptions, sm and order.
 */
package by.dorrinix.payment.core.entity.payment

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentEntity(
    @field:Json(name = "project") val project: PaymentProject,
    @field:Json(name = "type") val type: PaymentType,
    @field:Json(name = "id") val id: String?
) {

    /**
     * Keeps these constants through code shrinking, since they are matched to JSON by their
     * annotated names.
     */
    @Keep
    enum class PaymentProject {
        @Json(name = "subscriptions") SUBSCRIPTIONS,
        @Json(name = "sm") SERVICES
    }

    @Keep
    enum class PaymentType {
        @Json(name = "order") ORDER
    }
}
