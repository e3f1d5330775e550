/*
 * Creates the pickup point presenter from nine dependencies resolved from the scope and passed by
 * position; the parameters holder goes unused.
 */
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
import org.koin.core.parameter.ParametersHolder

/**
 * Nine arguments follow the GuestPickupPointDeliveryPresenter constructor order exactly, so adding
 * a constructor parameter needs a matching line here.
 */
object GuestPickupPointDeliveryPresenterDefinition : (Scope, ParametersHolder) -> GuestPickupPointDeliveryPresenter {
  /**
   * Six of these types also feed the courier presenter, but in a different order there, so any
   * lines copied between the two definitions must be reordered to match each constructor. Unlike
   * the courier presenter, this one takes FirebaseDBModel, ProductCache and PickupPointStore, and
   * it takes no CheckoutStateMapper.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): GuestPickupPointDeliveryPresenter =
      GuestPickupPointDeliveryPresenter(scope.get<CheckoutStateHolder>(),
      scope.get<FirebaseDBModel>(),
      scope.get<DeliveryTownMapper>(),
      scope.get<ProductCache>(),
      scope.get<PickupPointStore>(),
      scope.get<CartStorage>(),
      scope.get<GuestCheckoutInteractor>(),
      scope.get<SchedulerProvider>(),
      scope.get<DeliveryInfoInteractor>())
}
