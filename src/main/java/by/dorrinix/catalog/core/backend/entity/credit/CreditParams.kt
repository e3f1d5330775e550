/*
 * Parameters naming an order and its status, plus a credit id that stays null unless the caller
 * supplies one.
 */
package by.dorrinix.catalog.core.backend.entity.credit

import com.google.gson.annotations.SerializedName

data class CreditParams(
        @SerializedName("orderId")
        val orderId: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("creditId")
        val creditId: String? = null
)
