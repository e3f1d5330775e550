/*
 * Creates the courier delivery presenter by resolving nine dependencies from the Koin scope, in
 * constructor order: schedulers; the address, delivery info, checkout state and order interactors;
 * flow state; town mapper; saved addresses; and the database model. Injection parameters are
 * unused.
 */
package checkout.delivery.di

import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.DeliveryInfoInteractor
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.screen.checkout.checkout_address.UserAddressInteractor
import by.dorrinix.catalog.screen.checkout.delivery.courier.CourierDeliveryPresenter
import app.cart.mapping.DeliveryTownMapper
import app.delivery.SavedAddresses
import app.rx.SchedulerProvider
import checkout.state.CheckoutFlowStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CourierDeliveryPresenterFactory : Function2<Scope, ParametersHolder, CourierDeliveryPresenter> {
    /**
     * Each get resolves in this scope, then in scopes it links to. If one type has no reachable
     * definition, Koin throws and no presenter is built.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = CourierDeliveryPresenter(
        scope.get<SchedulerProvider>(),
        scope.get<UserAddressInteractor>(),
        scope.get<DeliveryInfoInteractor>(),
        scope.get<CheckoutStateInteractor>(),
        scope.get<OrderInteractor>(),
        scope.get<CheckoutFlowStateHolder>(),
        scope.get<DeliveryTownMapper>(),
        scope.get<SavedAddresses>(),
        scope.get<FirebaseDBModel>()
    )
}
