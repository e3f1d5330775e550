package by.dorrinix.catalog.screen.complaint

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name and takes from it the view state of the complaint screen,
 * a new instance on every call.
 */
class `ComplaintPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ComplaintViewState()
}
