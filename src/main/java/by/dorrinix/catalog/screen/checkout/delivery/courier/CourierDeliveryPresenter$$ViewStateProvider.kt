package by.dorrinix.catalog.screen.checkout.delivery.courier

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy uses this to create the view state of the courier delivery step for this presenter.
 */
class `CourierDeliveryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return CourierDeliveryStepViewState()
    }
}
