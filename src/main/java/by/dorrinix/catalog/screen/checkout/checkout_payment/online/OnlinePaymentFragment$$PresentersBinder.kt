package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the fragment's @InjectPresenter field "presenter"; the presenter comes from the fragment's
 * providePresenter. Moxy finds the binder by this class name.
 */
class `OnlinePaymentFragment$$PresentersBinder` : PresenterBinder<OnlinePaymentFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OnlinePaymentFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<OnlinePaymentFragment>("presenter", null, OnlinePaymentPresenter::class.java) {

        override fun bind(fragment: OnlinePaymentFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as OnlinePaymentPresenter
        }

        override fun providePresenter(fragment: OnlinePaymentFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
