/*
 * Gives Moxy the view state for ShopSearchCityTransparentPresenter, returning a new
 * SearchCityViewState on every call.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.transparent

import by.dorrinix.catalog.screen.base_search_city.SearchCityViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShopSearchCityTransparentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // Shares the base search screen's SearchCityViewState with ShopSearchCityPresenter's provider.
        return SearchCityViewState()
    }

}
