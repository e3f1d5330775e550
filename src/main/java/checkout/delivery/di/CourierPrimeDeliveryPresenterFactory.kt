/*
 * Creates the courier prime delivery presenter from ten dependencies fetched from the Koin scope
 * in constructor order. These include CartInteractor2, ResultCache and EcommerceTracker, which the
 * plain courier presenter does not take, and leave out the town mapper and delivery info
 * interactor.
 */
package checkout.delivery.di

import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.CartInteractor2
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.screen.checkout.checkout_address.UserAddressInteractor
import by.dorrinix.catalog.screen.checkout.delivery.courier_prime.CourierPrimeDeliveryPresenter
import app.cache.store.ResultCache
import analytics.EcommerceTracker
import app.delivery.SavedAddresses
import app.rx.SchedulerProvider
import checkout.state.CheckoutFlowStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CourierPrimeDeliveryPresenterFactory : Function2<Scope, ParametersHolder, CourierPrimeDeliveryPresenter> {
    /**
     * Injection parameters are ignored. A missing definition for any of the ten types makes Koin
     * throw before construction.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = CourierPrimeDeliveryPresenter(
        scope.get<SchedulerProvider>(),
        scope.get<UserAddressInteractor>(),
        scope.get<CartInteractor2>(),
        scope.get<CheckoutStateInteractor>(),
        scope.get<OrderInteractor>(),
        scope.get<CheckoutFlowStateHolder>(),
        scope.get<SavedAddresses>(),
        scope.get<FirebaseDBModel>(),
        scope.get<ResultCache>(),
        scope.get<EcommerceTracker>()
    )
}
