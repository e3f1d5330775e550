package by.dorrinix.catalog.orders.checkout_cvv

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new PririVexViewState, which holds view commands for this presenter.
 */
open class `PririVexPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PririVexViewState()
}
