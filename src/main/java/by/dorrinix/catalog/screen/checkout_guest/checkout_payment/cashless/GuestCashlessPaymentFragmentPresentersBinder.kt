/*
 * Tells Moxy how to fill GuestCashlessPaymentFragment.presenter. A single PresenterField names
 * that field and the presenter class, providePresenter supplies the Koin-built instance, and bind
 * casts it and writes it back into the fragment.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `GuestCashlessPaymentFragment$$PresentersBinder` : PresenterBinder<GuestCashlessPaymentFragment>() {

    override fun getPresenterFields(): List<PresenterField<in GuestCashlessPaymentFragment>?> {
        val presenterFields: MutableList<PresenterField<in GuestCashlessPaymentFragment>> = ArrayList(1)

        PresenterFieldBinder().also(presenterFields::add)

        return presenterFields
    }

    inner class PresenterFieldBinder : PresenterField<GuestCashlessPaymentFragment>("presenter", null, GuestCashlessPaymentPresenter::class.java) {

        override fun bind(target: GuestCashlessPaymentFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GuestCashlessPaymentPresenter
        }

        /**
         * Reading value resolves the Koin lazy on first use, and later reads return that same
         * instance.
         */
        override fun providePresenter(target: GuestCashlessPaymentFragment): MvpPresenter<*> {
            return target.presenterLazy.value
        }

    }

}
