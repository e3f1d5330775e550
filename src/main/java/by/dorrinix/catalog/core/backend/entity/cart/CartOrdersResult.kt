package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.Page
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Both fields are nullable, so callers must handle a missing list or page.
 */
data class CartOrdersResult(

        @JsonField("orders")
        val orders: List<CartOrder>?,

        @JsonField("page")
        val page: Page?
)
