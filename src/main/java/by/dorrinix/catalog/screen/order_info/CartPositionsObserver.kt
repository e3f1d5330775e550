package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.core.api.tellenix.firebase.ForNationalGoods
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.core.exception.ConflictException
import by.dorrinix.core.exception.ValidationException
import by.dorrinix.core.network.NetworkResult
import io.reactivex.functions.Consumer

/**
 * Receives the cart positions loaded for a restored checkout (OrderInfoPresenter.loadCartPositions):
 * once they load, the restored state becomes the checkout's state and the checkout opens in place
 * of this screen; positions the backend rejects end the restore as a cancelled order. The
 * national-goods settings read before are not part of the restored state.
 */
class CartPositionsObserver(
    private val presenter: OrderInfoPresenter,
    private val model: CheckoutFlowStateModel,
    private val checkoutId: String?,
    private val goods: ForNationalGoods?
) : Consumer<NetworkResult<Any>> {

    override fun accept(result: NetworkResult<Any>) {
        when (result) {
            is NetworkResult.Loading -> presenter.viewState.setLoading(true)
            is NetworkResult.Error -> {
                presenter.viewState.setLoading(false)
                val error = result.error
                if (error is ValidationException || error is ConflictException) {
                    presenter.viewState.onOrderCancelled()
                } else {
                    presenter.onError(error)
                }
            }
            is NetworkResult.Success -> {
                presenter.viewState.setLoading(false)
                presenter.checkoutSyncModule.update(presenter.mapping.toFullOrder(checkoutId, model))
                presenter.viewState.hideBanner()
            }
            else -> Unit
        }
    }
}
