package app.checkout_guest.di

import app.cart.mapping.DeliveryTownMapper
import app.rx.SchedulerProvider
import app.storage.PickupPointStore
import app.storage.ProductCache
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
      GuestPickupPointDeliveryPresenter(scope.a(null, CheckoutStateHolder::class, null) as
      CheckoutStateHolder, scope.a(null, FirebaseDBModel::class, null) as
      FirebaseDBModel, scope.a(null, DeliveryTownMapper::class, null) as
      DeliveryTownMapper, scope.a(null, ProductCache::class, null) as
      ProductCache, scope.a(null, PickupPointStore::class, null) as
      PickupPointStore, scope.a(null, CartStorage::class, null) as
      CartStorage, scope.a(null, GuestCheckoutInteractor::class, null) as
      GuestCheckoutInteractor, scope.a(null, SchedulerProvider::class, null) as
      SchedulerProvider, scope.a(null, DeliveryInfoInteractor::class, null) as
      DeliveryInfoInteractor)
}
