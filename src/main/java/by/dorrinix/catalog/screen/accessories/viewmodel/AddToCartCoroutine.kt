/*
 * Picks the cart request for one position and wraps its flow with the screen's reactions. A guest,
 * meaning no account is available, uses the detached cart, and a signed-in user uses the account
 * cart interactor. The loading-on and loading-off emitters go to applyBeforeAfterUi, the success
 * handler to onNextUi and the error handler to catchUi. Each handler is built fresh for this call.
 */
package by.dorrinix.catalog.screen.accessories.viewmodel

import by.dorrinix.core.mvvm.applyBeforeAfterUi
import by.dorrinix.core.mvvm.catchUi
import by.dorrinix.core.mvvm.onNextUi
import kotlinx.coroutines.flow.Flow

internal class AddToCartCoroutine(private val viewModel: AccessoriesViewModel,
                                  private val shopId: Long,
                                  private val productId: Long,
                                  private val productKey: String,
                                  private val positionId: String) {

    suspend operator fun invoke(): Flow<Any> {
        val networkFlow: Flow<Any> = if (!viewModel.accountModel.isAccountAvailable()) {
            val detachedCartId = viewModel.cartStorage.getDetachedCartId()
            // With no stored detached cart id the first-item call is used; otherwise the item
            // joins the stored cart.
            if (detachedCartId.isEmpty()) {
                viewModel.addToCartInteractor.addFirstItemToDetachedCart(shopId, productId, productKey, positionId)

            } else {
                viewModel.addToCartInteractor.addItemToDetachedCart(
                    detachedCartId, shopId, productId, productKey, positionId
                )
            }

        } else {
            viewModel.cartInteractor.addProductToCart(shopId, productId, productKey, positionId)
        }

        return networkFlow
            .applyBeforeAfterUi(
                AddToCartLoadingTrueCoroutine(viewModel, positionId)::invoke,
                AddToCartLoadingFalseCoroutine(viewModel, positionId)::invoke
            )
            .onNextUi(AddToCartSuccessCoroutine(positionId)::invoke)
            .catchUi(AddToCartErrorCoroutine(viewModel)::invoke)
    }
}
