/*
 * Hands Moxy a PromoteViewState as the view state for AdminTellenixPromotePresenter.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.promote

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AdminTellenixPromotePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PromoteViewState()
}
