package by.dorrinix.catalog.screen.tellenix.create.msi

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives the MSI step's presenter TellenixMsiStepViewState as its view state. Moxy finds the
 * provider by this class name.
 */
class `TellenixMsiPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TellenixMsiStepViewState()
}
