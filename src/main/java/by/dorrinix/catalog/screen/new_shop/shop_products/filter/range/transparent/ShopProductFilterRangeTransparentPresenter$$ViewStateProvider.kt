package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.transparent

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopProductFilterRangeTransparentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays ShopProductFilterRangeTransparentView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return TransparentViewState()
    }
}
