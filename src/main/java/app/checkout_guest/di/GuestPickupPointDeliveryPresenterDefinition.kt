package app.checkout_guest.di

import app.cart.mapping.DeliveryTownMapper
import app.rx.SchedulerProvider
import store.PickupPointStore
import cache.ProductCache
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.DeliveryInfoInteractor
import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.GuestPickupPointDeliveryPresenter
import checkout.CheckoutStateHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams

/**
 * Nine arguments follow the GuestPickupPointDeliveryPresenter constructor order exactly, so adding
 * a constructor parameter needs a matching line here. Each cast throws ClassCastException if the
 * resolved object is of another type.
 */
object GuestPickupPointDeliveryPresenterDefinition : (Scope, DefinitionParams) -> GuestPickupPointDeliveryPresenter {
  override fun invoke(scope: Scope, params: DefinitionParams): GuestPickupPointDeliveryPresenter =
      GuestPickupPointDeliveryPresenter(scope.get<CheckoutStateHolder>() as
      CheckoutStateHolder, scope.get<FirebaseDBModel>() as
      FirebaseDBModel, scope.get<DeliveryTownMapper>() as
      DeliveryTownMapper, scope.get<ProductCache>() as
      ProductCache, scope.get<PickupPointStore>() as
      PickupPointStore, scope.get<CartStorage>() as
      CartStorage, scope.get<GuestCheckoutInteractor>() as
      GuestCheckoutInteractor, scope.get<SchedulerProvider>() as
      SchedulerProvider, scope.get<DeliveryInfoInteractor>() as
      DeliveryInfoInteractor)
}
