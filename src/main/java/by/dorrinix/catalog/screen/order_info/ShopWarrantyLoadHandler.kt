package by.dorrinix.catalog.screen.order_info

import app.shop.model.ShopWarrantyEntity
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.core.network.NetworkResult
import cart2.CartOrderEntity

/**
 * Loads the warranty and then card info, passing the order and update flags on unchanged.
 */
class ShopWarrantyLoadHandler(
    private val presenter: OrderInfoPresenter,
    private val cartOrderEntity: CartOrderEntity,
    private val isNeedToUpdate: Boolean,
    private val isScrollToTop: Boolean
) : Function1<NetworkResult<ShopWarrantyEntity>, Unit> {

    override fun invoke(result: NetworkResult<ShopWarrantyEntity>) {
        when (result) {
            is NetworkResult.Empty -> {
                // An empty result shows the confirmation state.
                presenter.viewState.showConfirmation()
            }

            is NetworkResult.Error -> {
                val throwable = result.error
                // A missing warranty is not an error, so card loading goes on without a warranty.
                if (throwable is NotFoundException) {
                    presenter.loadCardInfo(cartOrderEntity, null, isNeedToUpdate, isScrollToTop)
                } else {
                    presenter.handleError(throwable)
                }
            }

            is NetworkResult.Success -> {
                presenter.loadCardInfo(
                    cartOrderEntity,
                    result.value,
                    isNeedToUpdate,
                    isScrollToTop
                )
            }
        }
    }
}
