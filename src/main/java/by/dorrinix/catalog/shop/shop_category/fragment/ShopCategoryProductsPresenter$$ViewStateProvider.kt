/*
 * Gives Moxy a new ShopCategoryProductsViewState for each view state it requests.
 */
package by.dorrinix.catalog.shop.shop_category.fragment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopCategoryProductsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ShopCategoryProductsViewState()
    }
}
