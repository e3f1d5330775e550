/*
 * Adds a product offer to the cart through the coroutine cart model and returns the resulting cart
 * positions as a Flow. The call is built with mapFlow over the account's access-token flow.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModelCoroutines
import flowutils.mapFlow
import kotlinx.coroutines.flow.Flow

class AddProductToCartInteractor(
    private val addProductToCart: CartModelCoroutines,
    private val accountModel: AccountModel
) {
    /**
     * The lambda's `it` is whatever mapFlow supplies from accessTokenFlow and becomes the first
     * argument. The four ids pass through unchanged.
     */
    suspend fun addProductToCart(
        shopId: Long,
        productId: Long,
        productKey: String,
        offerId: String
    ): Flow<CartPosition> = mapFlow(
        onBackground = {
            addProductToCart.addProductOfferToCart(
                it,
                shopId,
                productId,
                productKey,
                offerId
            )
        },
        on = accountModel.accessTokenFlow()
    )
}
