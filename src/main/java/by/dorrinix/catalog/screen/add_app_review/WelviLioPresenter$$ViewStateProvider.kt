/*
 * Supplies Moxy with a new WelviLioViewState, which records view commands for the presenter's
 * attached WelviLioView.
 */
package by.dorrinix.catalog.screen.add_app_review

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WelviLioPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return WelviLioViewState()
    }

}
