package app.checkout_guest.di

import by.dorrinix.catalog.screen.checkout_guest.delivery.CheckoutGuestDeliveryPresenter
import checkout.CheckoutStateHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

object CheckoutGuestDeliveryPresenterDefinition : (Scope, DefinitionParams) -> CheckoutGuestDeliveryPresenter {
  override fun invoke(scope: Scope, params: DefinitionParams): CheckoutGuestDeliveryPresenter =
      CheckoutGuestDeliveryPresenter(scope.get<CheckoutStateHolder>())
}
