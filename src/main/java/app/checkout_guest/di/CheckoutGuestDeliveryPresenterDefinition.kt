/*
 * Creates the delivery presenter from the CheckoutStateHolder found in the given scope, and
 * ignores the parameters holder.
 */
package app.checkout_guest.di

import by.dorrinix.catalog.screen.checkout_guest.delivery.CheckoutGuestDeliveryPresenter
import checkout.CheckoutStateHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CheckoutGuestDeliveryPresenterDefinition : (Scope, ParametersHolder) -> CheckoutGuestDeliveryPresenter {
  /**
   * get throws if no CheckoutStateHolder definition can be reached from this scope.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): CheckoutGuestDeliveryPresenter =
      CheckoutGuestDeliveryPresenter(scope.get<CheckoutStateHolder>())
}
