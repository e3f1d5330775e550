/*
 * Registers the checkout delivery presenter in a Koin scope tied to its fragment type. The
 * instance is built by the factory on first request and reused until that scope closes.
 */
package checkout.delivery.di

import by.dorrinix.catalog.screen.checkout.delivery.CheckoutDeliveryFragment
import by.dorrinix.catalog.screen.checkout.delivery.CheckoutDeliveryPresenter
import org.koin.core.module.Module

object CheckoutDeliveryModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // One presenter per fragment scope.
        module.scope<CheckoutDeliveryFragment> {
            // The factory object stands in for a lambda here, so it receives the scope and
            // parameters.
            scoped<CheckoutDeliveryPresenter>(definition = CheckoutDeliveryPresenterFactory)
        }
    }
}
