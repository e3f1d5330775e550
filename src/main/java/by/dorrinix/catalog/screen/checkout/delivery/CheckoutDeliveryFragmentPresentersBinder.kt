/*
 * Tells Moxy how to fill the presenter field of CheckoutDeliveryFragment. It lists one
 * PresenterField named "presenter" for CheckoutDeliveryPresenter, takes the instance from the
 * fragment's Koin lazy and writes the result back into the fragment.
 */
package by.dorrinix.catalog.screen.checkout.delivery

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CheckoutDeliveryFragment$$PresentersBinder` : PresenterBinder<CheckoutDeliveryFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CheckoutDeliveryFragment>> {
        // Capacity 1 matches the single presenter field.
        val presenterFields = ArrayList<PresenterField<in CheckoutDeliveryFragment>>(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    inner class PresenterFieldBinding : PresenterField<CheckoutDeliveryFragment> {
        constructor() : super("presenter", null, CheckoutDeliveryPresenter::class.java)

        override fun bind(delegate: CheckoutDeliveryFragment, presenter: MvpPresenter<*>?) {
            delegate.presenter = presenter as CheckoutDeliveryPresenter
        }

        override fun providePresenter(delegate: CheckoutDeliveryFragment): MvpPresenter<*> =
            delegate.presenterLazy.value
    }
}
