/*
 * Tells Moxy how to fill ShopProductFilterTreeFragment's presenter field: getPresenterFields
 * returns one binding for the field named presenter, bind casts and assigns the instance, and
 * providePresenter supplies it.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `ShopProductFilterTreeFragment$$PresentersBinder`() : PresenterBinder<ShopProductFilterTreeFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ShopProductFilterTreeFragment>> {
        val presenterFields: MutableList<PresenterField<in ShopProductFilterTreeFragment>> = ArrayList(1)
        presenterFields.add(PresenterFieldBinding())
        return presenterFields
    }

    inner class PresenterFieldBinding : PresenterField<ShopProductFilterTreeFragment>("presenter", null, ShopProductFilterTreePresenter::class.java) {
        override fun bind(target: ShopProductFilterTreeFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as ShopProductFilterTreePresenter
        }

        override fun providePresenter(delegated: ShopProductFilterTreeFragment): MvpPresenter<*> {
            // Takes the Koin-injected presenter and copies the fragment's shopProductFilter into
            // it, because the base presenter reads that lateinit field in onFirstViewAttach.
            val value = delegated.injectedPresenter
            val filter = delegated.shopProductFilter
            value.shopProductFilter = filter
            return value
        }
    }
}
