package by.dorrinix.catalog.screen.add_delivery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by the presenter's name and takes from it the view state of the delivery form,
 * a new instance on every call.
 */
class `AddDeliveryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddDeliveryViewState()
}
