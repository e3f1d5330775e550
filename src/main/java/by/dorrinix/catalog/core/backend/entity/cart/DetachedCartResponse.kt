package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The cart id is nullable; a missing "cart_id" decodes to null rather than failing.
 */
class DetachedCartResponse(
    @JsonField("cart_id")
    val cartId: String?
)
