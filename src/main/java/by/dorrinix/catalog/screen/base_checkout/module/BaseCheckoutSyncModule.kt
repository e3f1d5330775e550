/*
 * Contract for reading and replacing the checkout flow state entity held by a module.
 */
package by.dorrinix.catalog.screen.base_checkout.module

import by.dorrinix.catalog.core.mapping.entity.checkout_flow.BaseCheckoutFlowStateModelEntity

interface BaseCheckoutSyncModule {

    fun getFlowState(): BaseCheckoutFlowStateModelEntity

    fun setFlowState(flowState: BaseCheckoutFlowStateModelEntity)
}
