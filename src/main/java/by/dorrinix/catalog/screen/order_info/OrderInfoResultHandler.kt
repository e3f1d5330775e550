/*
 * Handles the checkout flow state result for the order info screen. Empty and Error are treated
 * the same way as in the cart position handler. Success casts the value to CheckoutFlowStateModel
 * and starts loading cart positions, either right away or after the tellenix percent request.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.screen.cart_order_details.cancel.ConflictException
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.core.network.NetworkResult
import cart.CartAnalyticsEvent
import eventbus.EventBus

class OrderInfoResultHandler(
    private val presenter: OrderInfoPresenter
) : (NetworkResult<Any>) -> Unit {

    override fun invoke(result: NetworkResult<Any>) {
        when (result) {
            is NetworkResult.Empty -> presenter.viewState.setLoading(true)
            is NetworkResult.Error -> {
                presenter.viewState.setLoading(false)
                val error = result.error
                // Validation and conflict errors count as a cancelled order, not a checkout
                // failure.
                when (error) {
                    is ValidationException,
                    is ConflictException -> {
                        EventBus.post(CartAnalyticsEvent())
                        presenter.viewState.onOrderCancelled()
                    }
                    else -> presenter.handleCheckoutError(error)
                }
            }
            is NetworkResult.Success -> {
                // The success value must be a non-null CheckoutFlowStateModel, or this cast
                // throws; the same cast is repeated for each handler below.
                val cashback = result.value
                        .let { it as CheckoutFlowStateModel }
                        .tallaZa
                        ?.cashback
                // Without tellenix cashback the cart loads at once with no percent. Otherwise the
                // percent is requested first, and both success and failure go on to load the cart.
                if (cashback == null) {
                    presenter.loadCartPosition(result.value as CheckoutFlowStateModel, null)
                } else {
                    val success = TellenixPercentSuccessHandler(
                            presenter,
                            result.value as CheckoutFlowStateModel
                    )
                    val error = TellenixPercentErrorHandler(
                            presenter,
                            result.value as CheckoutFlowStateModel
                    )
                    // Both callbacks capture the same checkout state, so the cart load gets it
                    // whichever one fires.
                    presenter.orderInfoInteractor.getTellenixPercent(success, error)
                }
            }
        }
    }
}
