/*
 * Lets Moxy fill the fragment's single presenter field. providePresenter hands over the
 * Koin-backed presenterLazy value, and bind casts it to CashlessPaymentPresenter and stores it in
 * the fragment.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.cashless

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CashlessPaymentFragment$$PresentersBinder` : PresenterBinder<CashlessPaymentFragment>() {
    override fun getPresenterFields() = listOf(PresenterFieldBinder())
    inner class PresenterFieldBinder : PresenterField<CashlessPaymentFragment>(
        "presenter", null, CashlessPaymentPresenter::class.java
    ) {
        override fun bind(target: CashlessPaymentFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CashlessPaymentPresenter
        }

        override fun providePresenter(delegateTarget: CashlessPaymentFragment): MvpPresenter<*> {
            // Reading value resolves the lazy the first time.
            return delegateTarget.presenterLazy.value
        }
    }
}
