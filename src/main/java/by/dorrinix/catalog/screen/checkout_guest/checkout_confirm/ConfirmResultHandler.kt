/*
 * Applies the outcome of a confirm request to GuestCheckoutConfirmPresenter. An empty result
 * resets the controls and an error goes to showError. A success is merged with the choices already
 * made, stored in the presenter's stateHolder, and followed by a step decision.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import app.checkout.state.CheckoutGuestFlowStateEntity
import app.diff.DiffStep
import by.dorrinix.core.network.NetworkResult

class ConfirmResultHandler(
    private val presenter: GuestCheckoutConfirmPresenter,
    private val state: CheckoutGuestFlowStateEntity
) : (NetworkResult<CheckoutGuestFlowStateEntity>) -> Unit {

    override fun invoke(result: NetworkResult<CheckoutGuestFlowStateEntity>) {
        when (result) {
            is NetworkResult.Empty -> presenter.viewState.setControlsState(
                true,
                false
            )
            is NetworkResult.Error -> presenter.showError(result.error)
            is NetworkResult.Success -> {
                val data = result.value
                // The server's entity is kept, but the six user choices are taken from the state
                // passed at construction, so the response cannot overwrite them.
                val new = data.copy(
                    deliveryType = state.deliveryType,
                    point = state.point,
                    payment = state.payment,
                    address = state.address,
                    timeSlot = state.timeSlot,
                    contacts = state.contacts
                )
                // The holder is updated first, so it already contains the merged entity by the
                // time showStep runs.
                presenter.stateHolder.selectedItem = new
                // Errors take priority: with validation errors the step is FIRST_STEP; with none
                // and an empty validation it is REGULAR; with no errors and a non-empty validation
                // it is null.
                presenter.viewState.showStep(
                    if (new.hasValidationErrors())
                        DiffStep.FIRST_STEP
                    else if (new.isValidationEmpty())
                        DiffStep.REGULAR
                    else null
                )
            }
            else -> Unit
        }
    }
}
