package by.dorrinix.catalog.screen.checkout_guest.delivery

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the fragment's @InjectPresenter field "presenter"; the presenter comes from the fragment's
 * providePresenter. Moxy finds the binder by this class name.
 */
class `CheckoutGuestDeliveryFragment$$PresentersBinder` : PresenterBinder<CheckoutGuestDeliveryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CheckoutGuestDeliveryFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<CheckoutGuestDeliveryFragment>("presenter", null, CheckoutGuestDeliveryPresenter::class.java) {

        override fun bind(fragment: CheckoutGuestDeliveryFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as CheckoutGuestDeliveryPresenter
        }

        override fun providePresenter(fragment: CheckoutGuestDeliveryFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
