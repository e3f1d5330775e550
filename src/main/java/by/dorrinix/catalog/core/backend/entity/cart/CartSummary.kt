/*
 * Gson model of a cart summary. JSON "quantity" inside "total" maps to amount.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class CartSummary(
    @SerializedName("total")
    val total: Total
) {

    data class Total(
        @SerializedName("quantity")
        val amount: Int
    )
}
