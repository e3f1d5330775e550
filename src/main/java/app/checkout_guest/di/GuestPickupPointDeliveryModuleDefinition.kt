/*
 * Ties the pickup point presenter to a scope keyed by the pickup point fragment's class, then
 * declares that scope on the module.
 */
package app.checkout_guest.di

import app.util.registerDefinition
import by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.GuestPickupPointDeliveryFragment
import by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.GuestPickupPointDeliveryPresenter
import definitions.ScopedDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Registers the presenter within the scope of [GuestPickupPointDeliveryFragment].
 */
object GuestPickupPointDeliveryModuleDefinition :
    (Module) -> Unit {
  override fun invoke(module: Module) {
    // The qualifier is built once and passed to both calls below.
    val scope =
        TypeQualifier(GuestPickupPointDeliveryFragment::class)
    registerDefinition(ScopedDefinition(scope,
        GuestPickupPointDeliveryPresenter::class, null,
        GuestPickupPointDeliveryPresenterDefinition, 3), module)
    // The empty block adds nothing and only declares the scope; the presenter was registered
    // above.
    module.scope(scope) {}
  }
}
