package by.dorrinix.catalog.screen.add_delivery

import by.dorrinix.catalog.core.backend.entity.delivery.PriceRange
import by.dorrinix.core.network.NetworkResult

class PriceRangeResultHandler(
    val presenter: AddDeliveryPresenter
) : (Any?) -> Unit {
    /**
     * The input must be a NetworkResult, or the cast throws. On error both range bounds are passed
     * as null instead of showing an error.
     */
    override fun invoke(p1: Any?) {
        val networkResult = p1 as NetworkResult<*>
        if (networkResult is NetworkResult.Loading) {
            this.presenter.getViewState().showLoading()
        } else if (networkResult is NetworkResult.Error) {
            this.presenter.getViewState().hideLoading()
            this.presenter.getViewState().showPriceRange(null, null)
        } else if (networkResult is NetworkResult.Success<*>) {
            this.presenter.getViewState().hideLoading()
            val priceRange = networkResult.value as PriceRange
            this.presenter.getViewState().showPriceRange(priceRange.min, priceRange.max)
        }
    }
}
