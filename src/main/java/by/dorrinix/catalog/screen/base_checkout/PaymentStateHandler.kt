/*
 * Maps a list result of delivery options onto the payment presenter. Empty shows progress and an
 * error shows the error. Success stores the options, loads payment groups and shows the payment
 * frame.
 */
package by.dorrinix.catalog.screen.base_checkout

import app.checkout.state.CheckoutFlowState
import by.dorrinix.core.network.NetworkResult

class PaymentStateHandler(
    private val presenter: BaseCheckoutPaymentPresenter<CheckoutPaymentView>,
    private val model: CheckoutFlowState
) : (NetworkResult<List<Any>>) -> Unit {
    override fun invoke(result: NetworkResult<List<Any>>) {
        when (result) {
            is NetworkResult.Empty ->
                presenter.viewState.showProgress()
            is NetworkResult.Error ->
                presenter.viewState.showError(result.error)
            is NetworkResult.Success -> {
                // The options are written to the model and the model is saved before
                // loadPaymentGroups runs; only after that is the frame shown.
                model.setDeliveryOptions(result.value)
                presenter.checkoutStore.save(model)
                presenter.loadPaymentGroups()
                presenter.viewState.showPaymentFrame()
            }
        }
    }

}
