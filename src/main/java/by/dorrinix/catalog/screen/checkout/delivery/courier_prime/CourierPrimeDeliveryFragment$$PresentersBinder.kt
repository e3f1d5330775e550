/*
 * Connects the fragment's presenter field to its presenter. The single field binder supplies the
 * presenter from the fragment's lazy injected instance and then assigns it back to the fragment's
 * field.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier_prime

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CourierPrimeDeliveryFragment$$PresentersBinder` : PresenterBinder<CourierPrimeDeliveryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CourierPrimeDeliveryFragment>> {
        // Capacity 1 matches the one presenter field that the fragment declares.
        val result = ArrayList<PresenterField<in CourierPrimeDeliveryFragment>>(1)
        result.add(this.PresenterFieldBinder())
        return result
    }

    inner class PresenterFieldBinder : PresenterField<CourierPrimeDeliveryFragment>(
        "presenter", null,
        CourierPrimeDeliveryPresenter::class.java
    ) {

        override fun bind(container: CourierPrimeDeliveryFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the supplied presenter is not a CourierPrimeDeliveryPresenter.
            container.presenter = presenter as CourierPrimeDeliveryPresenter
        }

        override fun providePresenter(container: CourierPrimeDeliveryFragment): MvpPresenter<*> {
            // Reading value creates the injected presenter on first access and returns the same
            // instance afterwards.
            return container.presenterLazy.value
        }
    }
}
