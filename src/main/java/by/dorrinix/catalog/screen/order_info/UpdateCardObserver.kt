package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.core.backend.entity.credit_card.UpdateCreditCardResponse
import by.dorrinix.core.network.NetworkResult
import io.reactivex.functions.Consumer

/**
 * Receives the payment with the selected card (OrderInfoPresenter.payWithCard): the presenter is
 * busy while it runs; once done, the payment's request id is kept to follow it, the completion
 * animation is requested and the order reloaded.
 */
class UpdateCardObserver(private val presenter: OrderInfoPresenter) : Consumer<NetworkResult<Any>> {

    override fun accept(result: NetworkResult<Any>) {
        when (result) {
            is NetworkResult.Loading -> {
                presenter.isBusy = true
                presenter.viewState.setLoading(true)
            }
            is NetworkResult.Success -> {
                presenter.isBusy = false
                (result.value as? UpdateCreditCardResponse)?.let { presenter.requestId = it.requestId }
                presenter.completionRequested = true
                presenter.loadOrder(always = true, showLoading = false)
            }
            is NetworkResult.Error -> {
                presenter.isBusy = false
                presenter.onError(result.error)
            }
            else -> Unit
        }
    }
}
