/*
 * Gives Moxy a new ShopProductsTransparentFilterTreeViewState on every call, for use with the
 * transparent tree presenter.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.transparent

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShopProductFilterTreeTransparentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ShopProductsTransparentFilterTreeViewState()
    }
}
