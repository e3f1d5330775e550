/*
 * Holds a payment method's schema: an optional summary text and a list of sections.
 */
package by.dorrinix.catalog.core.api.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodSchema(
    @Json(name = "summary")
    val summary: String?,
    @Json(name = "sections")
    val sections: List<PaymentMethodSchemaSection>?
)
