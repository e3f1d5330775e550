/*
 * Drives the pickup-point delivery checkout screen when the view first attaches, on top of
 * BasePickupPointDeliveryPresenter. If the shared checkout state already holds a selected pickup
 * point, its saved contacts are shown at once. Otherwise UserContactsBuilder combines the user
 * name with the last pickup-point orders, the UserContacts mappers wrap the result or error as
 * Lce, and UserContactsLoadHandler writes the outcome back into this presenter and its view.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.core.interactor.UserNameInteractor
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.base_checkout.BasePickupPointDeliveryPresenter
import by.dorrinix.core.network.Lce
import checkout.state.CheckoutFlowStateHolder
import moxy.InjectViewState
import app.rx.SchedulerProvider
import store.PickupPointStore
import cache.ProductCache
import app.cart.mapping.DeliveryTownMapper
import io.reactivex.Observable

@InjectViewState
class PickupPointDeliveryPresenter(
    val schedulerProvider: SchedulerProvider,
    val checkoutStateInteractor: CheckoutStateInteractor,
    val userSource: UserNameInteractor,
    val deliveryTypeSource: OrderInteractor,
    val accountModel: AccountModel,
    firebaseDBModel: FirebaseDBModel,
    val stateStore: CheckoutFlowStateHolder,
    deliveryTownMapper: DeliveryTownMapper,
    productCache: ProductCache,
    pickupPointStore: PickupPointStore
) : BasePickupPointDeliveryPresenter<PickupPointDeliveryView>(
    firebaseDBModel,
    stateStore,
    pickupPointStore,
    productCache,
    deliveryTownMapper
) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val state = stateStore.state
        if (state.selectedPickupPoint != null) {
            // Falls back to an empty UserContacts when none were saved, so showOrderInfo never
            // receives null.
            super.showOrderInfo(state.pickupPointContacts ?: UserContacts())
        } else {
            val userContactsBuilder = UserContactsBuilder(this)
            val loadHandler = UserContactsLoadHandler(this)
            // Progress is emitted first through startWith. Mapping and the handler run on the UI
            // scheduler, and an error from either source becomes an Lce.Error value instead of
            // ending the stream with onError.
            val disposable = Observable.zip(
                    userSource.getUserName(),
                    deliveryTypeSource.getLastOrder2(DeliveryType.PICKUP_POINT),
                    { userName, orders -> userContactsBuilder(userName, orders) })
                .observeOn(schedulerProvider.ui())
                .map { UserContactsResultMapper(it) }
                .onErrorReturn { UserContactsErrorMapper(it) }
                .startWith(Lce.Progress(UserContacts::class.java))
                .subscribe { loadHandler(it) }
            // Registered with the base presenter so the subscription is kept with its other
            // disposables.
            addDisposable(disposable, 1)
        }

        // Runs on both branches right after the load is subscribed, without waiting for it to
        // finish.
        initNewUserAddress()

        showTotalCost()
    }
}
