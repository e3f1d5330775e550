/*
 * Prepares the guest cash-or-terminal payment step when its first view attaches. It reads the flow
 * state, finds the OFFLINE payment group, picks the selection, refreshes the total and copies the
 * group's methods into paymentMethods for the view. The fragment reads and writes
 * selectedPaymentType and paymentMethods directly.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal

import by.dorrinix.catalog.core.backend.entity.payment.PaymentGroup
import by.dorrinix.catalog.core.backend.entity.payment.PaymentMethod
import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStatePayment
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.BaseGuestCheckoutPaymentPresenter
import checkout.CheckoutStateHolder
import price.util.PriceUtils.Companion.replaceAll
import moxy.InjectViewState
import app.rx.SchedulerProvider

@InjectViewState
class GuestCashOrTerminalPaymentPresenter(
        val flowState: CheckoutStateHolder,
        checkoutInteractor: GuestCheckoutInteractor,
        cartStorage: CartStorage,
        schedulers: SchedulerProvider
) : BaseGuestCheckoutPaymentPresenter<GuestCashOrTerminalPaymentView>(
        flowState,
        checkoutInteractor,
        cartStorage,
        schedulers,
        // screen type
        4
) {

    var selectedPaymentType: String? = null
    private var paymentState: CheckoutFlowStatePayment? = null
    val paymentMethods = ArrayList<PaymentMethod>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val state = flowState.state
        paymentState = state.payment

        val groups = state.paymentGroups
        // Null when there are no payment groups or none is named OFFLINE; the method list then
        // comes out empty.
        val pickUpPoints = groups?.firstOrNull { g ->
            g.name == PaymentGroup.Keys.OFFLINE
        }

        // A saved payment type wins over the default. The selection stays null if the offline
        // group has methods but none is available.
        selectedPaymentType = paymentState?.type ?: pickUpPoints?.methods?.firstOrNull {
            it.available == true
        }?.type

        updateTotalPrice()

        // Fills the shared paymentMethods list that the fragment redraws from when a type is
        // tapped.
        replaceAll(pickUpPoints?.methods.orEmpty(), paymentMethods)

        viewState.showPaymentTypes(selectedPaymentType, paymentMethods)
    }

}
