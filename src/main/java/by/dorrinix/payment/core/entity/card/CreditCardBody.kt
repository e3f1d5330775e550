/*
 * Request body for linking a card; it carries the encrypted card data with a type and a return URL
 * that fall back to fixed values when they are not given.
 */
package by.dorrinix.payment.core.entity.card

import by.dorrinix.payment.core.entity.payment.PaymentCard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCardBody(
    @Json(name = "type")
    val type: String = "bepaid",
    @Json(name = "return_url")
    val returnUrl: String = "https://www.portal.example/",
    @Json(name = "encrypted_card")
    val encryptedCard: PaymentCard
)
