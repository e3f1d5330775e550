package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopProductFilterArrayPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays ShopProductFilterArrayView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return FilterArrayViewState()
    }
}
