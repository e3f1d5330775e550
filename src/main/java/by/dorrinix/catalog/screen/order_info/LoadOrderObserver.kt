package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.NetworkResult
import cart2.CartOrderEntity
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Receives OrderInfoPresenter.loadOrder's stream: the start item marks the presenter busy, a
 * loaded order goes on to the card fetch and display, and a failure is shown unless the load was
 * silent and showed no loader.
 */
class LoadOrderObserver(
    private val presenter: OrderInfoPresenter,
    private val showLoading: Boolean,
    private val always: Boolean,
    private val silent: Boolean
) : Consumer<NetworkResult<Any>> {

    override fun accept(result: NetworkResult<Any>) {
        when (result) {
            is NetworkResult.Loading -> presenter.isBusy = true
            is NetworkResult.Success -> {
                presenter.isBusy = false
                val order = result.value as CartOrderEntity
                presenter.currentOrder = order
                // The shop's contacts come next. A silent reload does not announce the order to the
                // lists; `always` keeps the payment part shown.
                presenter.loadShopWarranty(order, !silent, always)
            }
            is NetworkResult.Error -> {
                presenter.isBusy = false
                if (!silent || showLoading) {
                    presenter.onError(result.error)
                } else {
                    Timber.e(result.error)
                }
            }
            else -> Unit
        }
    }
}
