package by.dorrinix.catalog.screen.by_parts_init

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name and takes from it the view state of the by-parts start screen,
 * a new instance on every call.
 */
class `ByPartsInitPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PageViewState()
}
