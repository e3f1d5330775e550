package by.dorrinix.catalog.screen.shop_category

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopSingleCategoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays ShopSingleCategoryView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return ShopCategoryViewState()
    }
}
