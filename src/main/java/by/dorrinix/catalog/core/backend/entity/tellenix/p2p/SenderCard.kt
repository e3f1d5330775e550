/*
 * Gson-mapped sender card. Id, number and both expiry parts default to null, so a caller can fill
 * only the ones it has, but cvv must always be passed.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix.p2p

import com.google.gson.annotations.SerializedName

data class SenderCard(
    @SerializedName("id") val id: String? = null,
    @SerializedName("number") val number: String? = null,
    @SerializedName("exp_month") val expMonth: String? = null,
    @SerializedName("exp_year") val expYear: String? = null,
    @SerializedName("verification_value") val cvv: String
)
