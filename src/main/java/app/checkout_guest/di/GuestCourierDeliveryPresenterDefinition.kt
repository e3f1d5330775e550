/*
 * Creates the courier delivery presenter by resolving seven dependencies from the given scope by
 * type and passing them in the constructor's order; the parameters holder goes unused.
 */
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
import org.koin.core.parameter.ParametersHolder

/**
 * Arguments follow the GuestCourierDeliveryPresenter constructor order. Reordering the lines
 * breaks the call or swaps arguments of matching types.
 */
object GuestCourierDeliveryPresenterDefinition : (Scope, ParametersHolder) -> GuestCourierDeliveryPresenter {
  /**
   * Every get call is unqualified and takes no parameters, so if any one of the seven types has no
   * definition reachable from the passed scope, the whole call throws before a presenter is built.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): GuestCourierDeliveryPresenter =
      GuestCourierDeliveryPresenter(scope.get<CheckoutStateHolder>(),
      scope.get<GuestCheckoutInteractor>(),
      scope.get<SchedulerProvider>(),
      scope.get<CartStorage>(),
      scope.get<CheckoutStateMapper>(),
      scope.get<DeliveryInfoInteractor>(),
      scope.get<DeliveryTownMapper>())
}
