/*
 * Registers the change-payment presenter per change-payment activity scope, building it through
 * the presenter factory object instead of an inline lambda.
 */
package app.checkout.changepayment

import by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentActivity
import by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentPresenter
import org.koin.core.module.Module

object ChangePaymentModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The presenter is scoped to the activity's Koin scope
        module.scope<ChangePaymentActivity> {
            // scoped yields one shared instance per scope, created on first lookup.
            scoped<ChangePaymentPresenter>(definition = ChangePaymentPresenterFactory)
        }
    }
}
