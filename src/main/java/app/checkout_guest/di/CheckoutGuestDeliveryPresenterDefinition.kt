package app.checkout_guest.di

import by.dorrinix.catalog.screen.checkout_guest.delivery.CheckoutGuestDeliveryPresenter
import checkout.CheckoutStateHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * The single constructor argument is cast. A resolved object of another type throws
 * ClassCastException.
 */
object CheckoutGuestDeliveryPresenterDefinition : (Scope, DefinitionParams) -> CheckoutGuestDeliveryPresenter {
  override fun invoke(scope: Scope, params: DefinitionParams): CheckoutGuestDeliveryPresenter =
      CheckoutGuestDeliveryPresenter(scope.get<CheckoutStateHolder>() as
      CheckoutStateHolder)
}
