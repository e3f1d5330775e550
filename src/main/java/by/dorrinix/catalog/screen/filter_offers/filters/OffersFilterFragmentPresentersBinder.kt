/*
 * Tells Moxy that OffersFilterFragment has one presenter field. The presenter comes from the
 * fragment's presenterLazy and is written back into its presenter property.
 */
package by.dorrinix.catalog.screen.filter_offers.filters

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `OffersFilterFragment$$PresentersBinder` : PresenterBinder<OffersFilterFragment>() {
    override fun getPresenterFields(): List<PresenterField<in OffersFilterFragment>> {
        val binding: PresenterField<in OffersFilterFragment> = PresenterBinding()
        return arrayListOf(binding)
    }

    inner class PresenterBinding : PresenterField<OffersFilterFragment>("presenter", null, OffersFilterPresenter::class.java) {
        override fun providePresenter(target: OffersFilterFragment): MvpPresenter<*> {
            // Reading value resolves the Koin injection on first access and returns that same
            // instance afterwards.
            return target.presenterLazy.value
        }

        override fun bind(target: OffersFilterFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OffersFilterPresenter
        }
    }

}
