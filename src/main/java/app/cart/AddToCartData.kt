/*
 * Carries a nullable cart id, accessories entity and cart position strings.
 */
package app.cart

import by.dorrinix.catalog.core.backend.entity.accessories.Accessories

data class AddToCartData(
    @JvmField
    val cartId: String?,
    @JvmField
    val accessories: Accessories?,
    @JvmField
    val cartPositions: List<String>?
)
