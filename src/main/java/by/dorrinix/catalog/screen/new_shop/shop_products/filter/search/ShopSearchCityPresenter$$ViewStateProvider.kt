package by.dorrinix.catalog.screen.new_shop.shop_products.filter.search

import by.dorrinix.catalog.screen.base_search_city.SearchCityViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShopSearchCityPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // Reuses the base search screen's SearchCityViewState instead of a state class of its own.
        return SearchCityViewState()
    }

}
