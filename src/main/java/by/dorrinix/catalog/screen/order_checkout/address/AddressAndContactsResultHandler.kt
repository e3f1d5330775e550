/*
 * Turns each state of a boolean network call into updates on the presenter's view state. Loading
 * shows progress. An error hides progress and then either shows field validation errors or passes
 * the error to the presenter. Success hides progress, posts the saved address with the presenter's
 * create type on the event bus, then shows success.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.core.network.NetworkResult
import eventbus.EventBus

class AddressAndContactsResultHandler(private val addressAndContacts: UserAddress, private val presenter: ChangeAddressPresenter) : Function1<NetworkResult<Boolean>, Unit> {
    override fun invoke(result: NetworkResult<Boolean>) {
        when (result) {
            is NetworkResult.Loading -> presenter.viewState.showProgress(true)
            is NetworkResult.Error -> {
                presenter.viewState.showProgress(false)
                if (result.error is ValidationException) {
                    val validationException = result.error
                    val errorsPairList = validationException.errors?.errorsPairList
                    // A validation error that carries no pair list is dropped: progress is hidden,
                    // but no message is shown.
                    if (errorsPairList != null) {
                        presenter.viewState.showValidationErrors(errorsPairList)
                    }
                } else {
                    presenter.handleError(result.error)
                }
            }
            is NetworkResult.Success -> {
                presenter.viewState.showProgress(false)
                EventBus.post(NewUserAddressEvent(addressAndContacts, presenter.createAddressType))
                presenter.viewState.showSuccess()
            }
        }
    }
}
