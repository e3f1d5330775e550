/*
 * Handles the result of confirming a phone with a code. Loading and errors are keyed by the code.
 * On success, the checkout contacts take the confirmed phone and the view's phone display is
 * cleared with null.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import by.dorrinix.core.network.NetworkResult

class PhoneConfirmHandler(
    private val presenter: GuestPickupPointDeliveryPresenter,
    private val code: String?,
    private val phone: String?
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (val result = o as NetworkResult<*>?) {
            is NetworkResult.Empty -> presenter.viewState.setLoading(code, true)

            is NetworkResult.Error -> presenter.onValidationError(code, result.error)

            is NetworkResult.Success -> with(presenter) {
                checkoutStorage.run {
                    // The state is replaced by a copy. If contacts are null they stay null, and
                    // the confirmed phone is not stored anywhere.
                    state = state.copy(
                        contacts = state.contacts?.copy(phone = this@PhoneConfirmHandler.phone)
                    )
                }

                viewState.showPhone(null)
            }
        }
    }
}
