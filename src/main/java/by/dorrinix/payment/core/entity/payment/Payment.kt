/*
 * Bundles a payment entity and a card with an optional tokenize flag and return URL. Both of these
 * default to null when omitted.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
    @field:Json(name = "entity") val entity: PaymentEntity,
    @field:Json(name = "card") val card: PaymentCard,
    @field:Json(name = "tokenize") val tokenize: Boolean? = null,
    @field:Json(name = "return_url") val returnUrl: String? = null
)
