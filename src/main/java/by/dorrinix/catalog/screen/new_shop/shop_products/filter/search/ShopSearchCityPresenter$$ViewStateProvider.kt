package by.dorrinix.catalog.screen.new_shop.shop_products.filter.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShopSearchCityPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // Reuses ShopProductsSearchViewState instead of a state class of its own.
        return ShopProductsSearchViewState()
    }

}
