package by.dorrinix.catalog.screen.add_complaint

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name; each call builds a new view state.
 */
class `AddComplaintPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AddComplaintViewState()
    }
}
