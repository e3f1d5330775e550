/*
 * Connects CourierDeliveryFragment's presenter field to Moxy. getPresenterFields returns one
 * field. Moxy gets the instance through providePresenter, which reads the fragment's injected
 * lazy, and assigns it to the fragment with bind.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CourierDeliveryFragment$$PresentersBinder` : PresenterBinder<CourierDeliveryFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CourierDeliveryFragment>> {
        val fields = ArrayList<PresenterField<in CourierDeliveryFragment>>(1)
        fields.add(PresenterBinding())
        return fields
    }

    internal inner class PresenterBinding :
        PresenterField<CourierDeliveryFragment>("presenter", null, CourierDeliveryPresenter::class.java) {

        override fun bind(delegate: CourierDeliveryFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other type makes this cast throw ClassCastException.
            delegate.presenter = presenter as CourierDeliveryPresenter
        }

        override fun providePresenter(delegateView: CourierDeliveryFragment): MvpPresenter<*> {
            // Reading value resolves the Koin injection the first time it is accessed.
            return delegateView.presenterLazy.value
        }
    }
}
