/*
 * Holds an order's credit details for Gson: monthly payment, term, request status and its display
 * text, each of which stays null when absent.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class CartOrderCreditInfo(

    @SerializedName("monthly_payment")
    val monthlyPayment: PriceContainer?,

    @SerializedName("term")
    val term: Int?,

    @SerializedName("request_status")
    val requestStatus: CreditStatus?,

    @SerializedName("request_status_text")
    val requestStatusText: String?
)
