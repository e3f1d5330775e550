package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.online

import by.dorrinix.authentication.core.bus.event.LoginClickEvent
import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.BaseGuestCheckoutPaymentPresenter
import checkout.CheckoutStateHolder
import eventbus.EventBus
import app.rx.SchedulerProvider

open class GuestOnlineCheckoutPaymentPresenter<View : GuestOnlineCheckoutPaymentView>(
        flowState: CheckoutStateHolder,
        checkoutInteractor: GuestCheckoutInteractor,
        cartStorage: CartStorage,
        schedulers: SchedulerProvider,
        screenType: Int
) : BaseGuestCheckoutPaymentPresenter<View>(
        flowState,
        checkoutInteractor,
        cartStorage,
        schedulers,
        screenType
) {

    /**
     * Total price is refreshed only after the base presenter's first-attach setup has run.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        updateTotalPrice()

        // Every LoginClickEvent reaches the view, and authenticate2 runs once per event, so a
        // reattached view does not repeat an earlier login.
        EventBus.eventsOfType(LoginClickEvent::class.java)
                .subscribe { viewState.authenticate2(it.event) }
                // disposed when the presenter is destroyed
                .also { addDisposableForEvent(it, 1) }
    }

}
