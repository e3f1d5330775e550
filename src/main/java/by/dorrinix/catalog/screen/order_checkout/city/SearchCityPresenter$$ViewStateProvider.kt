/*
 * Gives Moxy a new CityViewState each time this presenter's view state is requested.
 */
package by.dorrinix.catalog.screen.order_checkout.city

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SearchCityPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = CityViewState()
}
