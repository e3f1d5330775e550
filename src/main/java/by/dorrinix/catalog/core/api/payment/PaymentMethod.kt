/*
 * Describes one payment method read from JSON: type and title strings, an availability flag, lists
 * of terms and constraints, and an optional schema.
 */
package by.dorrinix.catalog.core.api.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethod(
    @Json(name = "type")
    val type: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "available")
    val available: Boolean?,
    @Json(name = "terms")
    val terms: List<String>?,
    @Json(name = "constraints")
    val constraints: List<String>?,
    @Json(name = "schema")
    val schema: PaymentMethodSchema?
)
