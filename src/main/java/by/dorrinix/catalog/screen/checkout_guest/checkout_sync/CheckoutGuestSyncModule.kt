package by.dorrinix.catalog.screen.checkout_guest.checkout_sync

import by.dorrinix.catalog.core.mapping.entity.checkout_flow.BaseCheckoutFlowStateModelEntity
import by.dorrinix.catalog.core.mapping.entity.checkout_flow.CheckoutGuestFlowStateModelEntity
import by.dorrinix.catalog.screen.base_checkout.module.BaseCheckoutSyncModule

/**
 * The guest checkout's flow state for the Dagger-built screens: the cart and the guest delivery,
 * payment, diff and confirm presenters share one instance, read the state and replace it as a
 * whole. It starts as a bare state with no id.
 */
class CheckoutGuestSyncModule : BaseCheckoutSyncModule {

    private var flowState: BaseCheckoutFlowStateModelEntity = CheckoutGuestFlowStateModelEntity()

    override fun getFlowState(): BaseCheckoutFlowStateModelEntity = flowState

    override fun setFlowState(flowState: BaseCheckoutFlowStateModelEntity) {
        this.flowState = flowState
    }
}
