/*
 * Pairs an optional UserCancelRequestModel under key reason with an optional CartOrderStatus under
 * key status, both defaulting to null.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus

@JsonClass(generateAdapter = true)
public data class CartOrderPatch(
    @Json(name = "reason")
    public val reason: UserCancelRequestModel? = null,
    @Json(name = "status")
    public val status: CartOrderStatus? = null,
)
