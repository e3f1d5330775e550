package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field is nullable, so callers must handle any credit detail being missing.
 */
data class CartOrderCreditInfo(

    @JsonField("monthly_payment")
    val monthlyPayment: PriceContainer?,

    @JsonField("term")
    val term: Int?,

    @JsonField("request_status")
    val requestStatus: CreditStatus?,

    @JsonField("request_status_text")
    val requestStatusText: String?
)
