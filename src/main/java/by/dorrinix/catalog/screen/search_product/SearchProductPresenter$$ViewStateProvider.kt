/*
 * Supplies Moxy with a new SearchProductViewState whenever it needs this presenter's view state.
 */
package by.dorrinix.catalog.screen.search_product

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

internal open class `SearchProductPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SearchProductViewState()
}
