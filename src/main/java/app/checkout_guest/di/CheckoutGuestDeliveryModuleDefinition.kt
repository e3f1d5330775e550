/*
 * Adds one presenter definition scoped to the delivery fragment's type, then declares that scope
 * on the module.
 */
package app.checkout_guest.di

import app.util.registerDefinition
import by.dorrinix.catalog.screen.checkout_guest.delivery.CheckoutGuestDeliveryFragment
import by.dorrinix.catalog.screen.checkout_guest.delivery.CheckoutGuestDeliveryPresenter
import definitions.ScopedDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Registers the presenter within the scope of [CheckoutGuestDeliveryFragment].
 */
object CheckoutGuestDeliveryModuleDefinition :
    (Module) -> Unit {
  override fun invoke(module: Module) {
    // The fragment class is the scope key, so the presenter resolves only in scopes carrying this
    // qualifier.
    val scope = TypeQualifier(CheckoutGuestDeliveryFragment::class)
    registerDefinition(ScopedDefinition(scope,
        CheckoutGuestDeliveryPresenter::class, null,
        CheckoutGuestDeliveryPresenterDefinition, 3), module)
    // The empty block adds no definitions and only records the qualifier among the module's
    // scopes; the presenter itself comes from registerDefinition above.
    module.scope(scope) {}
  }
}
