/*
 * Maps a code-related result to the view with no known code. Empty shows code progress as loading,
 * and Error calls handlePhoneError with a null phone. Success stops the progress and reports that
 * courier loading finished. Other results do nothing.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import by.dorrinix.core.network.NetworkResult

class ResultStateHandler(
    private val presenter: GuestCourierDeliveryPresenter
) : (Any) -> Any {

    override fun invoke(networkResult: Any) = when (networkResult) {
        is NetworkResult.Empty<*> -> presenter.viewState.showCodeProgress(null, true)
        is NetworkResult.Error<*> -> presenter.handlePhoneError(
            phone = null,
            error = networkResult.error
        )
        is NetworkResult.Success<*> -> {
            presenter.viewState.apply {
                showCodeProgress(null, false)
                finishCourierLoading()
            }
        }
        else -> {
            // nothing to do
        }
    }
}
