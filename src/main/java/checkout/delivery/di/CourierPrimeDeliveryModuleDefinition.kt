/*
 * Registers the courier prime delivery presenter in a Koin scope keyed to its fragment type. The
 * factory builds one instance per scope on first request, and that instance stays until the scope
 * closes.
 */
package checkout.delivery.di

import by.dorrinix.catalog.screen.checkout.delivery.courier_prime.CourierPrimeDeliveryFragment
import by.dorrinix.catalog.screen.checkout.delivery.courier_prime.CourierPrimeDeliveryPresenter
import org.koin.core.module.Module

object CourierPrimeDeliveryModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // One presenter per fragment scope.
        module.scope<CourierPrimeDeliveryFragment> {
            scoped<CourierPrimeDeliveryPresenter>(definition = CourierPrimeDeliveryPresenterFactory)
        }
    }
}
