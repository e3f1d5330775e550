/*
 * Supplies Moxy with a new CheckoutBaseViewState each time this presenter's view state is
 * requested.
 */
package by.dorrinix.catalog.screen.checkout.base

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BaseCheckoutPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CheckoutBaseViewState()
}
