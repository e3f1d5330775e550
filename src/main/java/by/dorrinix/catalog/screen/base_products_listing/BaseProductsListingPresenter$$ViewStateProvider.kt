/*
 * Supplies Moxy with the view state for the products listing presenter, creating a new
 * CompareViewState on each call.
 */
package by.dorrinix.catalog.screen.base_products_listing

import app.catalog.view.CompareViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BaseProductsListingPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CompareViewState()
}
