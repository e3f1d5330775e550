/*
 * Gives Moxy the view state for ShopProductsFilterMainPresenter, creating a new MainViewState on
 * each call.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShopProductsFilterMainPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()
}
