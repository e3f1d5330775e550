/*
 * Returns a new ProductInfoViewState on each call, which Moxy uses as this presenter's view state.
 */
package by.dorrinix.catalog.screen.tellenix.product_info

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TellenixProductInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProductInfoViewState()
    }
}
