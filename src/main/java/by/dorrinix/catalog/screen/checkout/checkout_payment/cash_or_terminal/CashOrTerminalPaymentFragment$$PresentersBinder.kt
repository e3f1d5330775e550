package by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the fragment's @InjectPresenter field "presenter"; the presenter comes from the fragment's
 * provideCashOrTerminalPaymentPresenter. Moxy finds the binder by this class name.
 */
class `CashOrTerminalPaymentFragment$$PresentersBinder` : PresenterBinder<CashOrTerminalPaymentFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CashOrTerminalPaymentFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<CashOrTerminalPaymentFragment>("presenter", null, CashOrTerminalPaymentPresenter::class.java) {

        override fun bind(fragment: CashOrTerminalPaymentFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as CashOrTerminalPaymentPresenter
        }

        override fun providePresenter(fragment: CashOrTerminalPaymentFragment): MvpPresenter<*> = fragment.provideCashOrTerminalPaymentPresenter()
    }
}
