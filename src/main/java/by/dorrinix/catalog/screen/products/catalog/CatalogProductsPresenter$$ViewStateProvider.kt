package by.dorrinix.catalog.screen.products.catalog

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CatalogProductsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays CatalogProductsView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CatalogProductsView$$State`()
    }
}
