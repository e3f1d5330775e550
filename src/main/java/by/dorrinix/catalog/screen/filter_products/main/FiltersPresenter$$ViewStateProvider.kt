/*
 * Each call returns a new ProductsMainViewState, the view state Moxy uses for FiltersPresenter.
 */
package by.dorrinix.catalog.screen.filter_products.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FiltersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProductsMainViewState()
    }
}
