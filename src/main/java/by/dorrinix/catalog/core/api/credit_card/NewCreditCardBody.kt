/*
 * Request body with a card id and verification value; type defaults to "online" when not given.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewCreditCardBody(
    @Json(name = "type") val paymentType: String? = "online",
    @Json(name = "card_id") val cardId: String?,
    @Json(name = "verification_value") val verificationValue: String?
)
