/*
 * Moxy view-state provider for MitaVikPresenter; each getViewState call returns a new
 * MitaVikViewState.
 */
package by.dorrinix.catalog.screen.prime_support

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `MitaVikPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return MitaVikViewState()
    }
}
