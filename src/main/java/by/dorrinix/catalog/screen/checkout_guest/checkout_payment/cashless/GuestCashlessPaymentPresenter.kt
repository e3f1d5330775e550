/*
 * Presenter for the guest cashless payment step, built on the shared guest payment presenter with
 * the checkout state holder, interactor, cart storage and schedulers. checkoutStateHolder is
 * public so the fragment can copy the flow state in onNext.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless

import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.BaseGuestCheckoutPaymentPresenter
import checkout.CheckoutStateHolder
import eventbus.EventBus
import events.PaymentFailureEvent
import moxy.InjectViewState
import app.rx.SchedulerProvider

@InjectViewState
class GuestCashlessPaymentPresenter(
    val checkoutStateHolder: CheckoutStateHolder,
    checkoutInteractor: GuestCheckoutInteractor,
    cartStorage: CartStorage,
    schedulerProvider: SchedulerProvider,
) : BaseGuestCheckoutPaymentPresenter<GuestCashlessPaymentView>(checkoutStateHolder, checkoutInteractor, cartStorage, schedulerProvider, 5) {

    /**
     * Runs once per presenter: the base setup comes first, then the total price, and the payments
     * refresh sent through the view state comes last.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        updateTotalPrice()

        EventBus.post(PaymentFailureEvent())

        with(viewState) {
            updatePayments()
        }
    }

}
