/*
 * Tells Moxy how to build view state for ShopContactsPresenter by returning a new
 * `ShopContactsView$$State` on each request.
 */
package by.dorrinix.catalog.screen.shop_contacts

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShopContactsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ShopContactsView$$State`()
    }
}
