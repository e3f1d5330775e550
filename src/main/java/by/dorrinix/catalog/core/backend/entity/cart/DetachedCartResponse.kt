/*
 * Gson-mapped response carrying a nullable cart ID read from the cart_id key.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

class DetachedCartResponse(
    @SerializedName("cart_id")
    val cartId: String?
)
