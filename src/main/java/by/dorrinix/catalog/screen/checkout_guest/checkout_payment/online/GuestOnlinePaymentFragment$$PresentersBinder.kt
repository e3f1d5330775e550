package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the fragment's @InjectPresenter field "unused"; the presenter comes from the fragment's
 * providePresenter. Moxy finds the binder by this class name.
 */
class `GuestOnlinePaymentFragment$$PresentersBinder` : PresenterBinder<GuestOnlinePaymentFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in GuestOnlinePaymentFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<GuestOnlinePaymentFragment>("unused", null, GuestOnlinePaymentPresenter::class.java) {

        override fun bind(fragment: GuestOnlinePaymentFragment, presenter: MvpPresenter<*>) {
            fragment.unused = presenter as GuestOnlinePaymentPresenter
        }

        override fun providePresenter(fragment: GuestOnlinePaymentFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
