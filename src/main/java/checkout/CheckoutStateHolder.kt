package checkout

import app.checkout.state.CheckoutFlowState
import app.checkout.state.CheckoutGuestFlowStateEntity
import selection.SelectionHolder

/**
 * Getter and setter share one backing state. Any CheckoutFlowState other than
 * CheckoutGuestFlowStateEntity fails the cast with ClassCastException.
 */
class CheckoutStateHolder  : SelectionHolder{
    var state : CheckoutGuestFlowStateEntity = CheckoutGuestFlowStateEntity()

    /** The held state; the guest screens read it under this name (it always exists). */
    val orCreate: CheckoutGuestFlowStateEntity
        get() = state

    override var selectedItem: CheckoutFlowState
        get() = state
        set(model) {
            // an address already set on the current state survives the replacement
            state = when(state.initAddress){
                null -> { model as CheckoutGuestFlowStateEntity}
                else -> { (model as CheckoutGuestFlowStateEntity).copy(initAddress = state.initAddress)}
            }

        }
}
