package by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.transparent

import by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.ShopProductsSearchViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShopSearchCityTransparentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // Shares ShopProductsSearchViewState with ShopSearchCityPresenter's provider.
        return ShopProductsSearchViewState()
    }

}
