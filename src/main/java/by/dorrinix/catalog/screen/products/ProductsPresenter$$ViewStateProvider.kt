/*
 * Supplies Moxy with a new ProductsViewState each time getViewState is called for
 * ProductsPresenter.
 */
package by.dorrinix.catalog.screen.products

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProductsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProductsViewState()
    }
}
