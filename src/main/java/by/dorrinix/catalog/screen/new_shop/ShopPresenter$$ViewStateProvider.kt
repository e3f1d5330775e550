/*
 * Gives Moxy a new NewShopViewState on every getViewState call, typed as the generic MvpViewState.
 */
package by.dorrinix.catalog.screen.new_shop

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ShopPresenter$$ViewStateProvider`() : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return NewShopViewState()
    }
}
