/*
 * Handles a result for the whole step, using null as the loading key. Empty shows loading and
 * errors go through onValidationError. Success hides loading and moves the view to the continue
 * step. A null result matches no branch.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import by.dorrinix.core.network.NetworkResult

class PresenterStateHandler(
    private val presenter: GuestPickupPointDeliveryPresenter
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (val result = o as NetworkResult<*>?) {

            is NetworkResult.Empty -> presenter.viewState.setLoading(null, true)

            is NetworkResult.Error -> presenter.onValidationError(null, result.error)

            is NetworkResult.Success -> {
                presenter.viewState.setLoading(null, false)
                presenter.viewState.showContinueStep()
            }
        }
    }
}
