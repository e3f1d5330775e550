/*
 * Gives Moxy a new AddDescriptionViewState each time it asks for the presenter's view state.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddDescriptionPresenter$$ViewStateProvider`: ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> {
        return AddDescriptionViewState()
    }
}
