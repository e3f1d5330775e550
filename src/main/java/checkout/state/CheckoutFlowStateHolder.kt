package checkout.state

import app.checkout.state.CheckoutFlowStateModelEntity

/**
 * The signed-in checkout's current state, shared by the cart, delivery, payment, diff and confirm
 * screens. One instance lives for the app (a single Koin definition); each screen reads [state] and
 * replaces it with the new snapshot after a change. It starts as an empty COURIER state.
 */
class CheckoutFlowStateHolder {

    var state: CheckoutFlowStateModelEntity = CheckoutFlowStateModelEntity()

    fun update(state: CheckoutFlowStateModelEntity) {
        this.state = state
    }

    fun save(state: CheckoutFlowStateModelEntity) {
        this.state = state
    }
}
