/*
 * Connects the fragment's presenter field to Moxy. It declares one presenter field, supplies the
 * instance from the fragment's presenterLazy, and assigns the bound presenter back to the
 * fragment's presenter property.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `GuestCheckoutPaymentFragment$$PresentersBinder`
    : PresenterBinder<GuestCheckoutPaymentFragment>() {

    override fun getPresenterFields(): List<PresenterField<in GuestCheckoutPaymentFragment>> {
        val mutableListOf: ArrayList<PresenterField<in GuestCheckoutPaymentFragment>> = arrayListOf()
        mutableListOf.add(PresenterFieldBinder())

        return mutableListOf
    }

    inner class PresenterFieldBinder : PresenterField<GuestCheckoutPaymentFragment>(
        "presenter",
        null,
        GuestCheckoutPaymentPresenter::class.java
    ) {

        override fun bind(target: GuestCheckoutPaymentFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter supplies a GuestCheckoutPaymentPresenter for
            // this field.
            target.presenter = presenter as GuestCheckoutPaymentPresenter
        }

        override fun providePresenter(delegateProvider: GuestCheckoutPaymentFragment): MvpPresenter<*> {
            return delegateProvider
                .presenterLazy
                .value
        }
    }
}
