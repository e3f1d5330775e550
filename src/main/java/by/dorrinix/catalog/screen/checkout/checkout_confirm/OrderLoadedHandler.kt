/*
 * Applies a loaded checkout state to the presenter. Errors go to showError. A success is merged
 * with fields from the state held when the handler was built, then pushed into the presenter's
 * flow state and the view.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm

import by.dorrinix.core.network.NetworkResult
import app.checkout.state.CheckoutFlowStateModelEntity
import app.diff.DiffStep

class OrderLoadedHandler(
    private val presenter: CheckoutConfirmPresenter,
    private val state: CheckoutFlowStateModelEntity
) : (NetworkResult<CheckoutFlowStateModelEntity>) -> Unit {
    override fun invoke(result: NetworkResult<CheckoutFlowStateModelEntity>) {
        when (result) {
            is NetworkResult.Error -> presenter.showError(result.error)
            is NetworkResult.Success -> {
                // Carry these fields over from the current state into the loaded one
                val newState = result.value.copy(
                    points = state.points,
                    point = state.point,
                    tellenixBalance = state.tellenixBalance,
                    shopEntity = state.shopEntity,
                    userContacts = state.userContacts,
                    deliveryAddressId = state.deliveryAddressId
                )
                // The flow state gets the merged state before the view is told the delivery type.
                presenter.flowState.update(newState)
                // An empty validation selects the REGULAR delivery type; otherwise null is passed.
                presenter.viewState.setDeliveryType(if (newState.isValidationEmpty()) DiffStep.REGULAR else null)
            }
        }
    }
}
