/*
 * Supplies the presenter's view state as a new ProductInfoViewState on each getViewState call.
 */
package by.dorrinix.catalog.screen.raldavia_product_info

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RaldaviaProductInfoPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProductInfoViewState()
}
