/*
 * Connects GuestCourierDeliveryFragment to Moxy. It declares one presenter field named
 * "presenter". When Moxy needs a new instance, it takes it from the fragment's presenterLazy, and
 * it writes the resulting presenter back into the fragment's field.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `GuestCourierDeliveryFragment$$PresentersBinder` :
    PresenterBinder<GuestCourierDeliveryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in GuestCourierDeliveryFragment>> =
            arrayListOf(PresenterBinding())

    inner class PresenterBinding : PresenterField<GuestCourierDeliveryFragment>("presenter", null, GuestCourierDeliveryPresenter::class.java) {

        override fun bind(target: GuestCourierDeliveryFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes any other presenter type.
            target.presenter = presenter as GuestCourierDeliveryPresenter
        }

        override fun providePresenter(target: GuestCourierDeliveryFragment): MvpPresenter<*> {
            // The first read runs the Koin lookup; later reads return that same instance.
            return target.presenterLazy.value
        }

    }

}
