/*
 * Routes detached-cart add results to the presenter's view: progress shows the spinner, an error
 * hides it, logs it and shows a dialog, and success stores the cart id before calling
 * onCartUpdated.
 */
package by.dorrinix.catalog.screen.raldavia_product_info

import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.core.network.NetworkResult

class DetachedCartResultHandler(private val presenter: RaldaviaProductInfoPresenter): (NetworkResult<*>) -> Unit {
    override fun invoke(result: NetworkResult<*>) {
        when(result) {
            is NetworkResult.Progress<*> -> presenter.viewState.showProgress()
            is NetworkResult.Error<*> -> {
                presenter.viewState.hideProgress()
                timber.log.Timber.e(result.error)
                presenter.viewState.showErrorDialog(result.error)
            }
            is NetworkResult.Success<*> -> {
                // Saving the returned id makes the next add use addItemToDetachedCart; a null id
                // is saved as empty, which sends the next add back to addFirstItemToDetachedCart.
                presenter.cartIdStorage.saveDetachedCartId((result.value as DetachedCart).cartId.orEmpty())
                presenter.onCartUpdated()
            }
        }
    }
}
