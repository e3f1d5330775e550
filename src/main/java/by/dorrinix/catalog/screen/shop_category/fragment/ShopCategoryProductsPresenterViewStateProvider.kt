/*
 * Gives Moxy a new ShopCategoryProductsViewState each time a view state is requested for this
 * presenter.
 */
package by.dorrinix.catalog.screen.shop_category.fragment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopCategoryProductsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ShopCategoryProductsViewState()
}
