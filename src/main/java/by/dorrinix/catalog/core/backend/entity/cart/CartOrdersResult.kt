/*
 * Gson response holding one page of orders plus paging data; both properties are nullable because
 * Gson leaves absent keys null.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.Page
import com.google.gson.annotations.SerializedName

data class CartOrdersResult(

        @SerializedName("orders")
        val orders: List<CartOrder>?,

        @SerializedName("page")
        val page: Page?
)
