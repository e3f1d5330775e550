package app.checkout_guest.di

import app.cart.mapping.CheckoutStateMapper
import app.cart.mapping.DeliveryTownMapper
import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.interactor.DeliveryInfoInteractor
import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.GuestCourierDeliveryPresenter
import checkout.CheckoutStateHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Arguments follow the GuestCourierDeliveryPresenter constructor order. Reordering the lines
 * breaks the call or swaps arguments of matching types. Each cast throws ClassCastException if the
 * resolved object is of another type.
 */
object GuestCourierDeliveryPresenterDefinition : (Scope, DefinitionParams) -> GuestCourierDeliveryPresenter {
  override fun invoke(scope: Scope, params: DefinitionParams): GuestCourierDeliveryPresenter =
      GuestCourierDeliveryPresenter(scope.get<CheckoutStateHolder>() as
      CheckoutStateHolder, scope.get<GuestCheckoutInteractor>() as
      GuestCheckoutInteractor, scope.get<SchedulerProvider>() as
      SchedulerProvider, scope.get<CartStorage>() as
      CartStorage, scope.get<CheckoutStateMapper>() as
      CheckoutStateMapper, scope.get<DeliveryInfoInteractor>() as
      DeliveryInfoInteractor, scope.get<DeliveryTownMapper>() as
      DeliveryTownMapper)
}
