/*
 * Gives Moxy a new CheckoutDiffViewState on each getViewState call for CheckoutDiffPresenter.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CheckoutDiffPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CheckoutDiffViewState()
    }
}
