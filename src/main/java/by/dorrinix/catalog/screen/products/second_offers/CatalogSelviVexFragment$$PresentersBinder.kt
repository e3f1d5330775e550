package by.dorrinix.catalog.screen.products.second_offers

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the catalogue second-offers page's @InjectPresenter field; the presenter comes from the
 * fragment's providePresenter. Moxy finds the binder by this class name.
 */
class `CatalogSelviVexFragment$$PresentersBinder` : PresenterBinder<CatalogSelviVexFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CatalogSelviVexFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<CatalogSelviVexFragment>("presenter", null, CatalogSelviVexPresenter::class.java) {

        override fun bind(fragment: CatalogSelviVexFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as CatalogSelviVexPresenter
        }

        override fun providePresenter(fragment: CatalogSelviVexFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
