/*
 * Moxy asks this provider for the screen's view state, and each call returns a fresh
 * OrderInfoScreenViewState.
 */
package by.dorrinix.catalog.screen.order_info

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OrderInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = OrderInfoScreenViewState()
}
