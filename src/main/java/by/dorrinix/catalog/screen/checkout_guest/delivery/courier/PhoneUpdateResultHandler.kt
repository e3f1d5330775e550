/*
 * Handles the result of updating the phone for a given code. Empty shows code progress as loading,
 * and Error passes the code and error to the presenter's handlePhoneError. Success stores the new
 * phone in the checkout state and tells the view with a null error.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import by.dorrinix.core.network.NetworkResult

class PhoneUpdateResultHandler(
    private val presenter: GuestCourierDeliveryPresenter,
    private val code: String,
    private val phone: String
) : (Any) -> Any {

    override fun invoke(networkResult: Any) = when (networkResult) {
        is NetworkResult.Empty<*> -> presenter.viewState.showCodeProgress(code, true)
        is NetworkResult.Error<*> -> presenter.handlePhoneError(code, networkResult.error)
        is NetworkResult.Success<*> -> {
            // If contacts is null, the safe call keeps it null, so the state is saved without the
            // phone.
            val contacts = presenter.checkoutState.state.contacts
                ?.copy(phone = phone)
            val checkoutState = presenter.checkoutState.state
                .copy(contacts = contacts)
            presenter.checkoutState.state = checkoutState
            presenter.viewState.showPhoneUpdated(null)
        }
        else -> {
            // nothing to do
        }
    }
}
