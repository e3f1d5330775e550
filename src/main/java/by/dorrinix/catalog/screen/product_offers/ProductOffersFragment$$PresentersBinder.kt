package by.dorrinix.catalog.screen.product_offers

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the offers page's @InjectPresenter field; the presenter comes from the fragment's
 * provideProductOffersPresenter. Moxy finds the binder by this class name.
 */
class `ProductOffersFragment$$PresentersBinder` : PresenterBinder<ProductOffersFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ProductOffersFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<ProductOffersFragment>("presenter", null, ProductOffersPresenter::class.java) {

        override fun bind(fragment: ProductOffersFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as ProductOffersPresenter
        }

        override fun providePresenter(fragment: ProductOffersFragment): MvpPresenter<*> = fragment.provideProductOffersPresenter()
    }
}
