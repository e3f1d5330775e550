package by.dorrinix.catalog.screen.tellenix.admin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies AdminTellenixViewState, which buffers the commands replayed to attached views.
 */
class `AdminTellenixPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AdminTellenixViewState()
}
