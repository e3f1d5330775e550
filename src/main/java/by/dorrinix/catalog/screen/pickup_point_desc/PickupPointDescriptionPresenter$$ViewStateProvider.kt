package by.dorrinix.catalog.screen.pickup_point_desc

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PickupPointDescriptionPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays PickupPointDescriptionView2 commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return PickupPointDescViewState()
    }
}
