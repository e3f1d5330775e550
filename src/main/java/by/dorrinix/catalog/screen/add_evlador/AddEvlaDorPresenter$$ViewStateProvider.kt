package by.dorrinix.catalog.screen.add_evlador

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy uses this provider to build the presenter's EvlaDorViewState.
 */
class `AddEvlaDorPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> {
		return EvlaDorViewState()
	}
}
