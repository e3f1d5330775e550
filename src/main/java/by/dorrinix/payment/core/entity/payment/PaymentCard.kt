/*
 * Holds card fields named by the JSON keys id, number, exp_month, exp_year and verification_value.
 * Every field is nullable and defaults to null.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentCard(
    @field:Json(name = "id") val cardId: String? = null,
    @field:Json(name = "number") val cardNumber: String? = null,
    @field:Json(name = "exp_month") val cardMonth: String? = null,
    @field:Json(name = "exp_year") val cardYear: String? = null,
    @field:Json(name = "verification_value") val cardCvv: String? = null
)
