/*
 * Describes a saved payment card as the backend lists it. Only id is required, and the card type
 * maps by its JSON name to one of three enum constants.
 */
package by.dorrinix.payment.core.entity.card

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCard(
    @field:Json(name = "id")
    val id: String,
    @field:Json(name = "brand")
    val brand: String?,
    @field:Json(name = "sub_brand")
    val subBrand: String?,
    @field:Json(name = "type")
    val type: Type?,
    @field:Json(name = "product")
    val product: String?,
    @field:Json(name = "first_1")
    val first1: String?,
    @field:Json(name = "last_4")
    val last4: String?,
    @field:Json(name = "exp_month")
    val expMonth: Int?,
    @field:Json(name = "exp_year")
    val expYear: Int?,
    @field:Json(name = "is_expired")
    val isExpired: Boolean?,
    @field:Json(name = "verification_value_required")
    val verificationValueRequired: Boolean?,
    @field:Json(name = "is_last_used")
    val isLastUsed: Boolean?
) {

    @Keep
    enum class Type {
        @Json(name = "regular")
        REGULAR,
        @Json(name = "raldavia")
        RALDAVIA,
        @Json(name = "tellenix")
        TELLENIX
    }
}
