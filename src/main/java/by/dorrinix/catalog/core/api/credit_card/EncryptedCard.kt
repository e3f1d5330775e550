/*
 * Holds card details as nullable strings, namely number, expiry month, expiry year and
 * verification value, plus a nullable CreditCard.Type, each bound to a snake_case JSON key.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard.Type

@JsonClass(generateAdapter = true)
data class EncryptedCard(
    @Json(name = "number") val number: String?,
    @Json(name = "exp_month") val expMonth: String?,
    @Json(name = "exp_year") val expYear: String?,
    @Json(name = "verification_value") val cvv: String?,
    @Json(name = "type") val type: Type?,
)
