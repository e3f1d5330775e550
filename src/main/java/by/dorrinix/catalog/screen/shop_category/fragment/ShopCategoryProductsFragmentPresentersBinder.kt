/*
 * Tells Moxy which fragment field receives the presenter and how to obtain it. providePresenter
 * takes the Koin instance and seeds its shopInfo from the shared ShopDetails and its filter from
 * the fragment before Moxy attaches it, and bind then stores it in presenterInstance.
 */
package by.dorrinix.catalog.screen.shop_category.fragment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ShopCategoryProductsFragment$$PresentersBinder` : PresenterBinder<ShopCategoryProductsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ShopCategoryProductsFragment>> = arrayListOf(
            PresenterFieldBinding()
    )

    /**
     * The string names the fragment field that bind fills.
     */
    inner class PresenterFieldBinding : PresenterField<ShopCategoryProductsFragment>(
            "presenterInstance",
            null,
            ShopCategoryProductsPresenter::class.java
    ) {

        override fun bind(pf: ShopCategoryProductsFragment, p: MvpPresenter<*>) {
            // The cast throws if Moxy hands over a presenter of another type.
            p as ShopCategoryProductsPresenter
            pf.presenterInstance = p
        }

        override fun providePresenter(pf: ShopCategoryProductsFragment): ShopCategoryProductsPresenter = pf.presenterDelegate.value.also {
            it.shopInfo = it.categoryStorage.shopInfo
            it.filter = pf.shopProductFilter
        }
    }
}
