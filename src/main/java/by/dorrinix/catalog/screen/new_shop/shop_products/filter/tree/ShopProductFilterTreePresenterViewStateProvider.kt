/*
 * Gives Moxy a ShopProductsFilterTreeViewState as the view state for
 * ShopProductFilterTreePresenter, so view commands pass through it.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShopProductFilterTreePresenter$$ViewStateProvider`() : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ShopProductsFilterTreeViewState()
    }
}
