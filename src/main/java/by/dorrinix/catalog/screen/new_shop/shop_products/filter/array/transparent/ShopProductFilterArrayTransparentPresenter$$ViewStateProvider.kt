package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.transparent

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopProductFilterArrayTransparentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays ShopProductFilterArrayTransparentView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return TransparentFilterArrayViewState()
    }
}
