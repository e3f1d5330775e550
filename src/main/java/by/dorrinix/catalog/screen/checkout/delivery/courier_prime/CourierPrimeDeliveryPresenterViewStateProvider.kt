package by.dorrinix.catalog.screen.checkout.delivery.courier_prime

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CourierPrimeDeliveryPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays CourierPrimeDeliveryView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return CourierPrimeViewState()
    }
}
