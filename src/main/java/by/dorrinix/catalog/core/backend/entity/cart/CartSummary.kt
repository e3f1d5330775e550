package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * JSON "total" maps here, and the nested "quantity" maps to amount.
 */
data class CartSummary(
    @JsonField("total")
    val total: Total
) {

    data class Total(
        @JsonField("quantity")
        val amount: Int
    )
}
