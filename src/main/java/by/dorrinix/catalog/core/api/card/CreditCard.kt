/*
 * Describes a payment card with a required id and optional brand, type, first1 and last4 strings,
 * expiry and status flags. It is Parcelable through @Parcelize, so it can be put in a Bundle or
 * Intent. Type is the nested type of the backend entity CreditCard, not of this class.
 */
package by.dorrinix.catalog.core.api.card

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard.Type

@JsonClass(generateAdapter = true)
@Parcelize
data class CreditCard(
    @Json(name = "id") val id: String,
    @Json(name = "brand") val brand: String?,
    @Json(name = "sub_brand") val subBrand: String?,
    @Json(name = "type") val type: Type?,
    @Json(name = "product") val product: String?,
    @Json(name = "first_1") val first1: String?,
    @Json(name = "last_4") val last4: String?,
    @Json(name = "exp_month") val expMonth: Int?,
    @Json(name = "exp_year") val expYear: Int?,
    @Json(name = "is_expired") val isExpired: Boolean?,
    @Json(name = "verification_value_required") val verificationValueRequired: Boolean?,
    @Json(name = "is_last_used") val isLastUsed: Boolean?
) : Parcelable
