/*
 * Holds one section of a payment method schema: a title, a notice text and a list of
 * PaymentMethodSectionPeriod entries.
 */
package by.dorrinix.catalog.core.api.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodSchemaSection(
    @Json(name = "title")
    val title: String?,
    @Json(name = "notice")
    val notice: String?,
    @Json(name = "periods")
    val periods: List<PaymentMethodSectionPeriod>?
)
