/*
 * Supplies Moxy with the listing's view state, building a new BaseProductsListingViewState on each
 * getViewState call.
 */
package by.dorrinix.catalog.api.base

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BaseProductsListingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BaseProductsListingViewState()
}
