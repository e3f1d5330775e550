package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the fragment's @InjectPresenter field "unused"; the presenter comes from the fragment's
 * providePresenter. Moxy finds the binder by this class name.
 */
class `GuestRaldaviaPaymentFragment$$PresentersBinder` : PresenterBinder<GuestRaldaviaPaymentFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in GuestRaldaviaPaymentFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<GuestRaldaviaPaymentFragment>("unused", null, GuestRaldaviaPaymentPresenter::class.java) {

        override fun bind(fragment: GuestRaldaviaPaymentFragment, presenter: MvpPresenter<*>) {
            fragment.unused = presenter as GuestRaldaviaPaymentPresenter
        }

        override fun providePresenter(fragment: GuestRaldaviaPaymentFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
