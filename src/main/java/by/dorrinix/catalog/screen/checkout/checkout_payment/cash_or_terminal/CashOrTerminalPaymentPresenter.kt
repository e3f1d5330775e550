package by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal

import by.dorrinix.catalog.core.backend.entity.payment.PaymentGroup
import by.dorrinix.catalog.core.backend.entity.payment.PaymentMethod
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import by.dorrinix.catalog.screen.checkout.checkout_payment.base.BaseCheckoutPaymentPresenter
import moxy.InjectViewState
import paymentcache.PaymentCache
import checkout.state.CheckoutFlowStateHolder
import app.rx.SchedulerProvider

@InjectViewState
class CashOrTerminalPaymentPresenter(
    checkoutStore: CheckoutFlowStateHolder,
    checkoutFlowStateInteractor: CheckoutStateInteractor,
    schedulers: SchedulerProvider,
    paymentCache: PaymentCache,
) : BaseCheckoutPaymentPresenter<CashOrTerminalPaymentView>(
    checkoutStore,
    checkoutFlowStateInteractor,
    schedulers,
    paymentCache,
    4 // screen type of the cash or terminal payment step
) {

    val paymentMethods = ArrayList<PaymentMethod>()

    val store : CheckoutFlowStateHolder = checkoutStore

    var payment : CheckoutFlowStatePayment? = null

    var selectedType : String? = null

    /**
     * Keeps the stored payment type only if it is cash-or-terminal. Otherwise the first available
     * OFFLINE method is used. That is null without an OFFLINE group, or if the group has no
     * available method.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val state = store.state
        payment = state.payment
        val offline = state.paymentGroups?.firstOrNull { it.name == PaymentGroup.Keys.OFFLINE }
        selectedType = payment?.type
        if (selectedType == null || payment?.isCashOrTerminal == false)
            selectedType = offline?.methods?.firstOrNull { it.available == true }?.type

        updateTotalPrice()

        (offline?.methods ?: emptyList()).toCollection(paymentMethods)
        // paymentMethods is only filled here, by appending the OFFLINE methods, or none.
        viewState.showPaymentTypes(selectedType, paymentMethods)
    }
}
