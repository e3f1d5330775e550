package by.dorrinix.catalog.screen.tellenix.create.user_born

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies UserBornStepViewState as the Moxy view state for TellenixUserBornPresenter.
 */
open class `TellenixUserBornPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return UserBornStepViewState()
    }
}
