/*
 * Gives Moxy a ShopSchemaViewState for BaseShopProductFilterTreePresenter, so its view commands
 * are routed through that state object.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.tree.base

import app.view.checkout.ShopSchemaViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BaseShopProductFilterTreePresenter$$ViewStateProvider`() : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ShopSchemaViewState()
    }
}
