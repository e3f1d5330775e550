package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopProductFilterRangePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays RangeView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return RangeViewState()
    }
}
