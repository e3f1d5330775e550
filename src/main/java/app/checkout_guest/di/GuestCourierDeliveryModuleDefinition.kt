/*
 * Registers the courier presenter as a definition scoped to the courier fragment's class, and
 * declares that scope on the module.
 */
package app.checkout_guest.di

import app.util.registerDefinition
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.GuestCourierDeliveryFragment
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.GuestCourierDeliveryPresenter
import definitions.ScopedDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Registers the presenter within the scope of [GuestCourierDeliveryFragment].
 */
object GuestCourierDeliveryModuleDefinition :
    (Module) -> Unit {
  override fun invoke(module: Module) {
    // The same qualifier feeds both the definition and the scope declaration, so the two stay tied
    // to one scope.
    val scope = TypeQualifier(GuestCourierDeliveryFragment::class)
    registerDefinition(ScopedDefinition(scope,
        GuestCourierDeliveryPresenter::class, null, GuestCourierDeliveryPresenterDefinition,
        3), module)
    // Declares the scope with an empty block, because all of its content comes from
    // registerDefinition above.
    module.scope(scope) {}
  }
}
