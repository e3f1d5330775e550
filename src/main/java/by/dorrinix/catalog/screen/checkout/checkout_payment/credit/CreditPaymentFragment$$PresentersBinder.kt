package by.dorrinix.catalog.screen.checkout.checkout_payment.credit

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the fragment's @InjectPresenter field "presenter"; the presenter comes from the fragment's
 * providePresenter. Moxy finds the binder by this class name.
 */
class `CreditPaymentFragment$$PresentersBinder` : PresenterBinder<CreditPaymentFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CreditPaymentFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<CreditPaymentFragment>("presenter", null, CreditPaymentPresenter::class.java) {

        override fun bind(fragment: CreditPaymentFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as CreditPaymentPresenter
        }

        override fun providePresenter(fragment: CreditPaymentFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
