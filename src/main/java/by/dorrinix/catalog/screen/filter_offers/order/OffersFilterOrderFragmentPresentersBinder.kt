/*
 * Connects the fragment's presenter field to Moxy. Moxy gets an instance from providePresenter,
 * which takes it from the fragment's Koin lazy, and hands it to bind, which stores it in the
 * fragment's lateinit presenter field.
 */
package by.dorrinix.catalog.screen.filter_offers.order

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OffersFilterOrderFragment$$PresentersBinder` : PresenterBinder<OffersFilterOrderFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OffersFilterOrderFragment>> {
        // A capacity of 1 matches the single field added below.
        val list = ArrayList<PresenterField<in OffersFilterOrderFragment>>(1)

        list.add(PresenterFieldBinding())

        return list
    }

    inner class PresenterFieldBinding : PresenterField<OffersFilterOrderFragment>("presenter",
                                                                                  null,
                                                                                  OffersFilterOrderPresenter::class.java) {
        override fun bind(presenterBindableView: OffersFilterOrderFragment, presenter: MvpPresenter<*>) {
            // The cast holds for instances from providePresenter, which always returns an
            // OffersFilterOrderPresenter.
            presenterBindableView.presenter = presenter as OffersFilterOrderPresenter
        }

        override fun providePresenter(delegate: OffersFilterOrderFragment): MvpPresenter<*> {
            // The lazy resolves the Koin injection on first read and returns that same instance on
            // later reads.
            return delegate.presenterLazy.value
        }
    }
}
