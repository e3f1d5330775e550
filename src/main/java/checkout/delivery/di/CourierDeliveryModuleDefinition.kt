/*
 * Registers the courier delivery presenter in a Koin scope keyed to its fragment type. Each scope
 * builds one instance through the factory on first request and keeps it until the scope closes.
 */
package checkout.delivery.di

import by.dorrinix.catalog.screen.checkout.delivery.courier.CourierDeliveryFragment
import by.dorrinix.catalog.screen.checkout.delivery.courier.CourierDeliveryPresenter
import org.koin.core.module.Module

object CourierDeliveryModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // One presenter per fragment scope.
        module.scope<CourierDeliveryFragment> {
            scoped<CourierDeliveryPresenter>(definition = CourierDeliveryPresenterFactory)
        }
    }
}
