/*
 * Moxy presenter binder for ShopProductsFragment with one field binding, for presenterInstance.
 * providePresenter takes the Koin-injected presenter and gives it the fragment's product filter
 * and the ShopInfo parcelable stored under the "shop" argument. bind then casts the presenter and
 * assigns it to the fragment's field.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products

import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import by.dorrinix.catalog.screen.shop_products.BaseShopProductsPresenter

import ui.extensions.getParcelableCompat

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ShopProductsFragment$$PresentersBinder` : PresenterBinder<ShopProductsFragment>() {

    inner class PresenterFieldBinding : PresenterField<ShopProductsFragment>("presenterInstance", null, ShopProductsPresenter::class.java) {
        override fun bind(target: ShopProductsFragment, presenter: MvpPresenter<*>) {
            target.presenterInstance = presenter as ShopProductsPresenter
        }

        override fun providePresenter(delegateView: ShopProductsFragment): MvpPresenter<*> {
            val provide: BaseShopProductsPresenter<ShopProductsView> = delegateView.presenterLazy.value
            val shopProductFilter = delegateView.shopProductFilter
            provide.filter = shopProductFilter
            // When the fragment has no arguments bundle, shopInfo is set to null.
            val shopInfo: ShopInfo? = delegateView.arguments?.let {
                getParcelableCompat(it, "shop", ShopInfo::class.java)
            }
            provide.shopInfo = shopInfo
            return provide
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ShopProductsFragment>> {
        // The list is sized for the single presenter field that this binder declares.
        val result = ArrayList<PresenterField<in ShopProductsFragment>>(1)
        result.add(PresenterFieldBinding())
        return result
    }
}
