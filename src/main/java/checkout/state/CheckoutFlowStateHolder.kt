package checkout.state

import app.checkout.state.CheckoutFlowState
import app.checkout.state.CheckoutFlowStateModelEntity
import selection.SelectionHolder

/**
 * The signed-in checkout's current state, shared by the cart, delivery, payment, diff and confirm
 * screens. One instance lives for the app (a single Koin definition); each screen reads [state] and
 * replaces it with the new snapshot after a change. It starts as an empty COURIER state.
 */
class CheckoutFlowStateHolder : SelectionHolder {

    var state: CheckoutFlowStateModelEntity = CheckoutFlowStateModelEntity()

    // The base checkout presenters read and replace the state through SelectionHolder; any other
    // kind of state fails the cast, as in the guest checkout's CheckoutStateHolder.
    override var selectedItem: CheckoutFlowState
        get() = state
        set(model) {
            state = model as CheckoutFlowStateModelEntity
        }

    fun update(state: CheckoutFlowStateModelEntity) {
        this.state = state
    }

    fun save(state: CheckoutFlowStateModelEntity) {
        this.state = state
    }
}
