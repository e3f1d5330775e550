/*
 * Handles an address validation result. A ValidationException reopens the editor for the address
 * captured at construction, other errors go to the presenter's error handler, and success
 * refreshes addresses with updateAddresses(null, false).
 */
package by.dorrinix.catalog.screen.checkout.delivery.base

import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.core.network.NetworkResult

class ValidateAddressResultHandler(
    private val presenter: BaseCourierDeliveryPresenter<*>,
    private val selectedAddress: UserAddress?
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (result is NetworkResult.Error<*>) {
            val error = result.error
            if (error is ValidationException) {
                presenter.viewState.showAddressEditor(selectedAddress)
                // Returning here keeps validation failures out of the generic error handler.
                return
            }
            presenter.handleError(error)
        } else if (result is NetworkResult.Success<*>) {
            presenter.updateAddresses(null, false)
        }
    }
}
