/*
 * Moxy view-state provider for ProductPresenter; each getViewState call builds a new
 * ProductViewState.
 */
package by.dorrinix.catalog.screen.product

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ProductPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> {
		return ProductViewState()
	}
}
