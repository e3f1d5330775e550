/*
 * Gson model of one payment method, with type, title, availability flag and constraint strings.
 * Keys holds two known type strings as constants.
 */
package by.dorrinix.catalog.core.backend.entity.payment

import com.google.gson.annotations.SerializedName

data class PaymentMethod(
    @SerializedName("type") val type: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("available") val available: Boolean?,
    @SerializedName("constraints") val constraints: List<String>?
) {
    object Keys {
        const val CASH = "cash"
        const val TERMINAL = "terminal"
    }
}
