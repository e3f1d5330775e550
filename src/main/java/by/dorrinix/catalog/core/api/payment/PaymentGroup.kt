/*
 * Holds one payment group read from JSON: a name key, a title and its payment methods, each null
 * when missing.
 */
package by.dorrinix.catalog.core.api.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.payment.PaymentGroup.Keys

@JsonClass(generateAdapter = true)
data class PaymentGroup(
    @Json(name = "name")
    val name: Keys?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "methods")
    val methods: List<PaymentMethod>?
)
