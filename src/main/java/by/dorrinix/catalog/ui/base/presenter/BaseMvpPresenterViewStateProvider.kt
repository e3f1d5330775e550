/*
 * Hands Moxy a new MvpView$$State on each getViewState call, as the view state for this presenter
 * base.
 */
package by.dorrinix.catalog.ui.base.presenter

import moxy.MvpView
import moxy.`MvpView$$State`
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BaseMvpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MvpView$$State`()
    }
}
