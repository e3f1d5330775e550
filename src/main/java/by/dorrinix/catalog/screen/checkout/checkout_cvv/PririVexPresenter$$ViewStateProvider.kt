package by.dorrinix.catalog.screen.checkout.checkout_cvv

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the view state that Moxy uses for PririVexPresenter.
 */
open class `PririVexPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PririVexViewState()
}
