package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the fragment's @InjectPresenter field "presenter"; the presenter comes from the fragment's
 * providePresenter. Moxy finds the binder by this class name.
 */
class `GuestPickupPointDeliveryFragment$$PresentersBinder` : PresenterBinder<GuestPickupPointDeliveryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in GuestPickupPointDeliveryFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<GuestPickupPointDeliveryFragment>("presenter", null, GuestPickupPointDeliveryPresenter::class.java) {

        override fun bind(fragment: GuestPickupPointDeliveryFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as GuestPickupPointDeliveryPresenter
        }

        override fun providePresenter(fragment: GuestPickupPointDeliveryFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
