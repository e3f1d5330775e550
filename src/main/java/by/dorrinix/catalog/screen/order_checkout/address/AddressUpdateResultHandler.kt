/*
 * Handles the result of an address update request on the presenter's view state. Loading shows
 * progress. An error is logged, progress is hidden, and the error is shown as field validation
 * errors or passed to the presenter. Success hides progress, posts the edited address on the event
 * bus and then shows success.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.core.network.NetworkResult
import eventbus.EventBus

class AddressUpdateResultHandler(private val userAddress: UserAddress, private val presenter: ChangeAddressPresenter) : Function1<NetworkResult<Boolean>, Unit> {
    override fun invoke(result: NetworkResult<Boolean>) {
        when (result) {
            is NetworkResult.Loading -> presenter.viewState.showProgress(true)
            is NetworkResult.Error -> {
                timber.log.Timber.e(result.error)
                presenter.viewState.showProgress(false)
                if (result.error is ValidationException) {
                    val validationException = result.error
                    val errorsPairList = validationException.errors?.errorsPairList
                    // A validation error without a pair list shows nothing beyond hiding progress.
                    if (errorsPairList != null) {
                        presenter.viewState.showValidationErrors(errorsPairList)
                    }
                } else {
                    presenter.handleError(result.error)
                }
            }
            is NetworkResult.Success -> {
                presenter.viewState.showProgress(false)
                EventBus.post(EditUserAddressEvent(userAddress))
                presenter.viewState.showSuccess()
            }
        }
    }

}
