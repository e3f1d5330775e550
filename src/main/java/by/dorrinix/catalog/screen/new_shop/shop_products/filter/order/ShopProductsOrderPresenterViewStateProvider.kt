/*
 * Gives Moxy a new OrderViewState as the view state of the order presenter.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopProductsOrderPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView?> {
        return OrderViewState()
    }

}
