/*
 * Tells Moxy how to fill the fragment's presenter field. It declares one field named "presenter"
 * of type RaldaviaPaymentPresenter, supplies the fragment's Koin-injected presenterLazy as the
 * instance, and then writes the instance Moxy returns back into the fragment.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RaldaviaPaymentFragment$$PresentersBinder` : PresenterBinder<RaldaviaPaymentFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RaldaviaPaymentFragment>> {
        val fields = ArrayList<PresenterField<in RaldaviaPaymentFragment>>(1)
        fields.add(PresenterFieldBinding())
        return fields
    }

    inner class PresenterFieldBinding :
        PresenterField<RaldaviaPaymentFragment>("presenter", null, RaldaviaPaymentPresenter::class.java) {
        override fun bind(
            container: RaldaviaPaymentFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast expects the instance that providePresenter created.
            container.presenter = presenter as RaldaviaPaymentPresenter
        }

        override fun providePresenter(delegate: RaldaviaPaymentFragment): MvpPresenter<*> {
            return delegate.presenterLazy
        }
    }
}
