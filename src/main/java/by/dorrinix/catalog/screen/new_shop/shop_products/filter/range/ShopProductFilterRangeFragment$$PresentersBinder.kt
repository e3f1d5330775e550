package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Binds the fragment's @InjectPresenter field; the presenter comes from the fragment's
 * @ProvidePresenter providePresenter. Moxy finds the binder by this class name.
 */
class `ShopProductFilterRangeFragment$$PresentersBinder` : PresenterBinder<ShopProductFilterRangeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ShopProductFilterRangeFragment>> =
        arrayListOf(PresenterFieldBinding())

    inner class PresenterFieldBinding : PresenterField<ShopProductFilterRangeFragment>("presenter", null, ShopProductFilterRangePresenter::class.java) {

        override fun bind(fragment: ShopProductFilterRangeFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as ShopProductFilterRangePresenter
        }

        override fun providePresenter(fragment: ShopProductFilterRangeFragment): MvpPresenter<*> = fragment.providePresenter()
    }
}
