/*
 * Registers the presenter in a Koin scope tied to the change-address activity, so each activity
 * scope gets one presenter.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import org.koin.core.module.Module

object ChangeAddressModuleDefinition :Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.scope<ChangeAddressActivity> {
            scoped<ChangeAddressPresenter>(definition = ChangeAddressPresenterFactory)
        }
    }
}
