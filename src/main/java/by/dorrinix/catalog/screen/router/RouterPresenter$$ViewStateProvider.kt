package by.dorrinix.catalog.screen.router

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name and takes from it the view state of the router screen,
 * a new instance on every call.
 */
class `RouterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RouterViewState()
}
