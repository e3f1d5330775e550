package by.dorrinix.catalog.screen.configurations

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this by the presenter's name and asks it for the view state that records the
 * presenter's commands.
 */
open class `ConfigurationsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ConfigurationsView$$State`()
    }
}
