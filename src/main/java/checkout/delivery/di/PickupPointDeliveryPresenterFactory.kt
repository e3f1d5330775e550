/*
 * Creates the pickup point delivery presenter from ten dependencies fetched from the Koin scope in
 * constructor order. Unlike the courier presenters, it takes the account model, user name
 * interactor, product cache and pickup point store, and it does not use saved addresses.
 */
package checkout.delivery.di

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.core.interactor.UserNameInteractor
import by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryPresenter
import app.cart.mapping.DeliveryTownMapper
import store.PickupPointStore
import cache.ProductCache
import app.rx.SchedulerProvider
import checkout.state.CheckoutFlowStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PickupPointDeliveryPresenterFactory : Function2<Scope, ParametersHolder, PickupPointDeliveryPresenter> {
    /**
     * Injection parameters are ignored. Each get resolves through this scope and its linked
     * scopes, so one missing definition makes Koin throw and the presenter is never built.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = PickupPointDeliveryPresenter(
        scope.get<SchedulerProvider>(),
        scope.get<CheckoutStateInteractor>(),
        scope.get<UserNameInteractor>(),
        scope.get<OrderInteractor>(),
        scope.get<AccountModel>(),
        scope.get<FirebaseDBModel>(),
        scope.get<CheckoutFlowStateHolder>(),
        scope.get<DeliveryTownMapper>(),
        scope.get<ProductCache>(),
        scope.get<PickupPointStore>()
    )
}
