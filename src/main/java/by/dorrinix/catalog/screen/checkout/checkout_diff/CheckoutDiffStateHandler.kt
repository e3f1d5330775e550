/*
 * Consumes a reloaded checkout flow state and merges in the local selections captured at
 * construction. It stores the result on the presenter and in its flow state holder, then shows the
 * first general error or reloads initial data.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import app.checkout.state.CheckoutFlowStateModelEntity
import by.dorrinix.core.network.Lce

class CheckoutDiffStateHandler(
        private val presenter: CheckoutDiffPresenter,
        private val state: CheckoutFlowStateModelEntity
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val nr = o as Lce<CheckoutFlowStateModelEntity>
        if (nr is Lce.Error<*>) {
            // Errors go to the presenter's shared handler; progress emissions match neither branch
            // and do nothing.
            presenter.handleError(nr.error)
        } else if (nr is Lce.Data<CheckoutFlowStateModelEntity>) {
            // Keep the locally selected values in the reloaded state
            val state = nr.data.copy(
                positions = this.state.positions,
                point = this.state.point,
                shopEntity = this.state.shopEntity,
                pickupPointContacts = this.state.pickupPointContacts,
                selectedAddressId = this.state.selectedAddressId
            )
            // The field and the holder are both set, so later reads through either one see the
            // merged state.
            presenter.checkoutFlowState = state
            presenter.flowStateHolder.update(state)

            val generalErrors = state.generalErrors
            if (generalErrors != null
                && generalErrors.isNotEmpty()
            ) {
                presenter.viewState.showMessage(message = generalErrors[0])
            } else {
                presenter.loadInitialData()
            }
        }
    }
}
