package by.dorrinix.catalog.screen.checkout.delivery.pickup_point

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the fragment's @InjectPresenter field "presenter"; the presenter comes from the fragment's
 * providePresenter. Moxy finds the binder by this class name.
 */
class `PickupPointDeliveryFragment$$PresentersBinder` : PresenterBinder<PickupPointDeliveryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PickupPointDeliveryFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<PickupPointDeliveryFragment>("presenter", null, PickupPointDeliveryPresenter::class.java) {

        override fun bind(fragment: PickupPointDeliveryFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as PickupPointDeliveryPresenter
        }

        override fun providePresenter(fragment: PickupPointDeliveryFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
