/*
 * Presenter for the guest credit payment step. On top of the online payment presenter, it shows
 * the monthly amount of the first credit offer held in the checkout state.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.credit

import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.base.online.GuestOnlineCheckoutPaymentPresenter
import checkout.CheckoutStateHolder
import app.credit.CreditPaymentType
import moxy.InjectViewState
import app.rx.SchedulerProvider

@InjectViewState
class GuestCreditPaymentPresenter(
    val checkoutStateHolder: CheckoutStateHolder,
    checkoutInteractor: GuestCheckoutInteractor,
    cartStorage: CartStorage,
    schedulerProvider: SchedulerProvider,
) : GuestOnlineCheckoutPaymentPresenter<GuestCreditPaymentView>(checkoutStateHolder, checkoutInteractor, cartStorage, schedulerProvider, 3) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val model = checkoutStateHolder.state
        // A null or empty list skips this update. With offers A, B and C, only A's
        // monthlyPayment.amount is passed, and a null amount is passed on as null.
        model.creditListEntity?.creditList?.also {
            if (it.isNotEmpty()) {
                val entity = it[0]
                updateTotalPrice(creditPaymentType = CreditPaymentType.CREDIT, stringResource = entity.monthlyPayment?.amount)
            }
        }
    }

}
