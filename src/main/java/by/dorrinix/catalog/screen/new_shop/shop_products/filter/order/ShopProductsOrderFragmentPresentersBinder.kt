/*
 * Tells Moxy how to create and set the fragment's single presenter field. providePresenter takes
 * the Koin-injected instance and gives it the fragment's shopProductFilter. bind then stores it
 * into the fragment's presenter field. The filter is set before the presenter is handed back, so
 * it is in place by the time the fragment uses it.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.order

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ShopProductsOrderFragment$$PresentersBinder` : PresenterBinder<ShopProductsOrderFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ShopProductsOrderFragment>> {
        // Capacity 1 matches the one @InjectPresenter field.
        val presenters = ArrayList<PresenterField<in ShopProductsOrderFragment>>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }

    /**
     * Matches the fragment field named "presenter", with no tag.
     */
    inner class PresenterFieldBinding : PresenterField<ShopProductsOrderFragment>("presenter", null, ShopProductsOrderPresenter::class.java) {

        override fun bind(target: ShopProductsOrderFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ShopProductsOrderPresenter
        }

        override fun providePresenter(target: ShopProductsOrderFragment): MvpPresenter<*> {
            val presenter = target.presenterLazy.value
            presenter.shopProductFilter = target.shopProductFilter
            return presenter
        }
    }

}
