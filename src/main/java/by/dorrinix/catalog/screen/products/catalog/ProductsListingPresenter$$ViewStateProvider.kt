/*
 * Supplies Moxy with a new CatalogViewState each time it asks for this presenter's view state.
 */
package by.dorrinix.catalog.screen.products.catalog

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ProductsListingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CatalogViewState()
}
