package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.NetworkResult
import io.reactivex.functions.Consumer

/**
 * Receives the card authorization started by OrderInfoPresenter.reloadOrder: when it is done the
 * order is loaded again with its payment shown; a failure is shown.
 */
class AuthCreditCardObserver(private val presenter: OrderInfoPresenter) : Consumer<NetworkResult<Any>> {

    override fun accept(result: NetworkResult<Any>) {
        when (result) {
            is NetworkResult.Loading -> presenter.viewState.setLoading(true)
            is NetworkResult.Success -> presenter.loadOrder(always = true, showLoading = false)
            is NetworkResult.Error -> presenter.onError(result.error)
            else -> Unit
        }
    }
}
