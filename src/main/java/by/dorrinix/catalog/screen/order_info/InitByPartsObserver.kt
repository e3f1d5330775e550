package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.core.backend.entity.cart.parts.ByPartsUrl
import by.dorrinix.core.network.NetworkResult
import io.reactivex.functions.Consumer

/**
 * Receives the by-parts initialisation (OrderInfoPresenter.loadInitialOrder). Once it is done the
 * order is loaded silently, and that first load opens the page of the URL it gives; a by-parts
 * conflict ("by_parts.unavailable") still loads the order, which then shows its credit state,
 * while any other failure is shown as an error.
 */
class InitByPartsObserver(private val presenter: OrderInfoPresenter) : Consumer<NetworkResult<Any>> {

    override fun accept(result: NetworkResult<Any>) {
        when (result) {
            is NetworkResult.Loading -> presenter.viewState.setLoading(true)
            is NetworkResult.Success -> {
                presenter.pendingRedirectUrl = (result.value as? ByPartsUrl)?.url
                presenter.loadOrder(showLoading = false, silent = true)
            }
            is NetworkResult.Error ->
                if (presenter.isByPartsUnavailable(result.error)) {
                    presenter.loadOrder(showLoading = false, silent = true)
                } else {
                    presenter.onError(result.error)
                }
            else -> Unit
        }
    }
}
