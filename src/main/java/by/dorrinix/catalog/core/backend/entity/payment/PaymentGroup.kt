/*
 * Gson model of a payment group: a name key, a display title and its payment methods. Every field
 * is nullable, so fields missing from the JSON stay null.
 */
package by.dorrinix.catalog.core.backend.entity.payment

import com.google.gson.annotations.SerializedName

data class PaymentGroup(
    @SerializedName("name") val name: Keys?,
    @SerializedName("title") val title: String?,
    @SerializedName("methods") val methods: List<PaymentMethod>?
) {
    enum class Keys {
        @SerializedName("online_card")
        ONLINE,

        @SerializedName("online_installment_card")
        RALDAVIA,

        @SerializedName("by_parts")
        CREDIT,

        @SerializedName("offline")
        OFFLINE,

        @SerializedName("cashless")
        CASHLESS
    }
}
