/*
 * Gives Moxy the view state for the router presenter, building a new RegistrationViewState on each
 * call.
 */
package by.dorrinix.catalog.screen.router.registration.presentation

import by.dorrinix.catalog.screen.router.registration.RegistrationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `RegistrationRouterPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RegistrationViewState()
    }
}
