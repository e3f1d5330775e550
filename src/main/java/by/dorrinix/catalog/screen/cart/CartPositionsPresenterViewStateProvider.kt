/*
 * Supplies Moxy with a CartViewPresenterState as the view state for CartPositionsPresenter.
 */
package by.dorrinix.catalog.screen.cart

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CartPositionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CartViewPresenterState()
    }
}
