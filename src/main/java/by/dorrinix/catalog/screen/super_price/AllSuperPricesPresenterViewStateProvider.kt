/*
 * Supplies Moxy with a new LanriLiaViewState each time this presenter's view state is requested.
 */
package by.dorrinix.catalog.screen.super_price

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AllSuperPricesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return LanriLiaViewState()
    }
}
