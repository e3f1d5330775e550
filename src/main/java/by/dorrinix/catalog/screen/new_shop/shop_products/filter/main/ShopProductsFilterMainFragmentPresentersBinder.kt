/*
 * Connects ShopProductsFilterMainFragment to Moxy by declaring one presenter field, named
 * "presenter", with no tag and typed ShopProductsFilterMainPresenter. When Moxy needs an instance,
 * providePresenter delegates to the fragment's @ProvidePresenter method, so the instance comes
 * from Koin with its filter already set. bind then writes that instance into the fragment's
 * lateinit presenter.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ShopProductsFilterMainFragment$$PresentersBinder` : PresenterBinder<ShopProductsFilterMainFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ShopProductsFilterMainFragment>> {
        val presenterFields = ArrayList<PresenterField<in ShopProductsFilterMainFragment>>(1)
        presenterFields.add(PresenterBinding())
        return presenterFields
    }

    class PresenterBinding : PresenterField<ShopProductsFilterMainFragment>("presenter", null, ShopProductsFilterMainPresenter::class.java) {

        override fun bind(target: ShopProductsFilterMainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ShopProductsFilterMainPresenter
        }

        override fun providePresenter(delegated: ShopProductsFilterMainFragment): MvpPresenter<*> {
            return delegated.presenter()
        }
    }
}
