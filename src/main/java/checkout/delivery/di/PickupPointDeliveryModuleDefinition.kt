/*
 * Registers the pickup point delivery presenter in a Koin scope keyed to its fragment type. The
 * factory runs on the first request in each scope, and later requests in that scope get the same
 * instance.
 */
package checkout.delivery.di

import by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryFragment
import by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryPresenter
import org.koin.core.module.Module

object PickupPointDeliveryModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // One presenter per fragment scope.
        module.scope<PickupPointDeliveryFragment> {
            scoped<PickupPointDeliveryPresenter>(definition = PickupPointDeliveryPresenterFactory)
        }
    }
}
