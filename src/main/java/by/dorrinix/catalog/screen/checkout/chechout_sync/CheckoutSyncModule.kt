package by.dorrinix.catalog.screen.checkout.chechout_sync

import by.dorrinix.catalog.core.mapping.entity.checkout_flow.BaseCheckoutFlowStateModelEntity
import by.dorrinix.catalog.core.mapping.entity.checkout_flow.CheckoutFlowStateModelEntity
import by.dorrinix.catalog.screen.base_checkout.module.BaseCheckoutSyncModule

/**
 * The signed-in checkout's flow state for the Dagger-built screens: the cart, delivery, payment,
 * diff and confirm presenters share one instance, read the state and replace it as a whole. It
 * starts as a bare courier state.
 */
class CheckoutSyncModule : BaseCheckoutSyncModule {

    private var flowState: BaseCheckoutFlowStateModelEntity = CheckoutFlowStateModelEntity()

    override fun getFlowState(): BaseCheckoutFlowStateModelEntity = flowState

    override fun setFlowState(flowState: BaseCheckoutFlowStateModelEntity) {
        this.flowState = flowState
    }
}
