package by.dorrinix.catalog.screen.product.pages.second_offers

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the product's second-offers page's @InjectPresenter field; the presenter comes from the
 * fragment's providePresenter. Moxy finds the binder by this class name.
 */
class `SelviVexFragment$$PresentersBinder` : PresenterBinder<SelviVexFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SelviVexFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<SelviVexFragment>("presenter", null, SelviVexPresenter::class.java) {

        override fun bind(fragment: SelviVexFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as SelviVexPresenter
        }

        override fun providePresenter(fragment: SelviVexFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
