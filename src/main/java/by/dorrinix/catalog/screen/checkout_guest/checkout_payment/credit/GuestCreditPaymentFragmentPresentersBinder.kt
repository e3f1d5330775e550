/*
 * Binds GuestCreditPaymentPresenter into the fragment field named unused. The single
 * PresenterField carries that field name, providePresenter hands Moxy the Koin-built presenter,
 * and bind casts and stores it.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_payment.credit

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `GuestCreditPaymentFragment$$PresentersBinder` : PresenterBinder<GuestCreditPaymentFragment>() {

    override fun getPresenterFields(): List<PresenterField<in GuestCreditPaymentFragment>?> {
        val presenterFields: MutableList<PresenterField<in GuestCreditPaymentFragment>> = ArrayList(1)

        PresenterFieldBinder().also(presenterFields::add)

        return presenterFields
    }

    inner class PresenterFieldBinder : PresenterField<GuestCreditPaymentFragment>("unused", null, GuestCreditPaymentPresenter::class.java) {

        override fun bind(target: GuestCreditPaymentFragment, presenter: MvpPresenter<*>) {
            target.unused = presenter as GuestCreditPaymentPresenter
        }

        override fun providePresenter(target: GuestCreditPaymentFragment): MvpPresenter<*> {
            // presenterLazy resolves through Koin on first read and returns the same instance on
            // every later read.
            return target.presenterLazy.value
        }

    }

}
