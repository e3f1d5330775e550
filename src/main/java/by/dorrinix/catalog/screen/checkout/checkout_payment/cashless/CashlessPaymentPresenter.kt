package by.dorrinix.catalog.screen.checkout.checkout_payment.cashless

import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.screen.checkout.checkout_payment.base.BaseCheckoutPaymentPresenter
import paymentcache.PaymentCache
import checkout.state.CheckoutFlowStateHolder
import eventbus.EventBus
import events.PaymentFailureEvent
import moxy.InjectViewState
import app.rx.SchedulerProvider

/**
 * The value 5 goes to the base presenter exactly as written.
 */
@InjectViewState
class CashlessPaymentPresenter(
    val checkoutData: CheckoutFlowStateHolder,
    checkoutStateInteractor: CheckoutStateInteractor,
    schedulers: SchedulerProvider,
    loyaltyCache: PaymentCache
) : BaseCheckoutPaymentPresenter<CashlessPaymentView>(
    checkoutData,
    checkoutStateInteractor,
    schedulers,
    loyaltyCache,
    5
) {

    /**
     * Recomputes the total and posts a PaymentFailureEvent. refreshPayments goes through viewState, so
     * its tag strategy replays it to views that attach later.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        updateTotalPrice()
        EventBus.post(PaymentFailureEvent())
        viewState.refreshPayments()
    }
}
