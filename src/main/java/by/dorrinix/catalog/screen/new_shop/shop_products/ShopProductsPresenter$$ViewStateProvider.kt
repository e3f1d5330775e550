package by.dorrinix.catalog.screen.new_shop.shop_products

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy uses this to create the view state of the shop's products tab for this presenter.
 */
class `ShopProductsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ShopProductsTabViewState()
    }
}
