/*
 * Moxy view state provider that returns a new UserValidationViewState each time getViewState is
 * called.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TellenixUserValidationPresenter$$ViewStateProvider`: ViewStateProvider(){
    override fun getViewState(): MvpViewState<out MvpView> = UserValidationViewState()
}
