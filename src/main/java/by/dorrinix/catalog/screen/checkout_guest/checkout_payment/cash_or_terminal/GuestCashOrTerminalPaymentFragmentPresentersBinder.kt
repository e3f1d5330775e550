/*
 * Tells Moxy how to fill the fragment's presenter field. getPresenterFields returns a single entry
 * for "presenter", which takes the instance from presenterLazy and assigns it to the field.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `GuestCashOrTerminalPaymentFragment$$PresentersBinder` : PresenterBinder<GuestCashOrTerminalPaymentFragment>() {
    override fun getPresenterFields(): List<PresenterField<in GuestCashOrTerminalPaymentFragment>> {
        val list = ArrayList<PresenterField<in GuestCashOrTerminalPaymentFragment>>(1)
        list.add(PresenterFieldImpl())
        return list
    }

    class PresenterFieldImpl : PresenterField<GuestCashOrTerminalPaymentFragment>("presenter",
            null,
            GuestCashOrTerminalPaymentPresenter::class.java) {
        override fun bind(delegated: GuestCashOrTerminalPaymentFragment,
                          presenter: MvpPresenter<*>) {
            // The cast throws if Moxy passes a presenter of another class.
            delegated.presenter = presenter as GuestCashOrTerminalPaymentPresenter
        }

        override fun providePresenter(delegated: GuestCashOrTerminalPaymentFragment) =
                delegated.presenterLazy.value
    }
}
