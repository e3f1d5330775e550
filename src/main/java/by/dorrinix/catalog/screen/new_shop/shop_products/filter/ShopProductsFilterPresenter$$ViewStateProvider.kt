package by.dorrinix.catalog.screen.new_shop.shop_products.filter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopProductsFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays ShopProductsFilterView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ShopProductsFilterViewState()
    }
}
