/*
 * Continues the order refresh after the shop warranty lookup. A success and a NotFoundException
 * both lead to fetchOrderThenRefresh, the latter with a null warranty. Empty shows the
 * confirmation state, and any other error goes to onError.
 */
package by.dorrinix.catalog.screen.order_info

import app.shop.model.ShopWarrantyEntity
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.core.network.NetworkResult

/**
 * Takes the loaded warranty on to the card fetch and display, passing the update flags on
 * unchanged.
 */
class ShopWarrantyLoadHandler(
    private val presenter: OrderInfoPresenter,
    private val isNeedToUpdate: Boolean,
    private val isScrollToTop: Boolean
) : Function1<NetworkResult<ShopWarrantyEntity>, Unit> {

    override fun invoke(result: NetworkResult<ShopWarrantyEntity>) {
        when (result) {
            is NetworkResult.Empty -> {
                presenter.viewState.showConfirmation()
            }

            is NetworkResult.Error -> {
                val throwable = result.error
                // A missing warranty is not treated as a failure: the order is still fetched and
                // shown, only with no warranty data.
                if (throwable is NotFoundException) {
                    presenter.fetchOrderThenRefresh(null, isNeedToUpdate, isScrollToTop)
                } else {
                    presenter.onError(throwable)
                }
            }

            is NetworkResult.Success -> {
                presenter.fetchOrderThenRefresh(
                    result.value,
                    isNeedToUpdate,
                    isScrollToTop
                )
            }

            else -> Unit
        }
    }
}
