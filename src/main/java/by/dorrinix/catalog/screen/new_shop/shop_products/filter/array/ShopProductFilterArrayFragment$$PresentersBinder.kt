package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the fragment's @InjectPresenter field; the presenter comes from the fragment's
 * @ProvidePresenter provide. Moxy finds the binder by this class name.
 */
class `ShopProductFilterArrayFragment$$PresentersBinder` : PresenterBinder<ShopProductFilterArrayFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ShopProductFilterArrayFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<ShopProductFilterArrayFragment>("presenter", null, ShopProductFilterArrayPresenter::class.java) {

        override fun bind(fragment: ShopProductFilterArrayFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as ShopProductFilterArrayPresenter
        }

        override fun providePresenter(fragment: ShopProductFilterArrayFragment): MvpPresenter<*> = fragment.provide()
    }
}
