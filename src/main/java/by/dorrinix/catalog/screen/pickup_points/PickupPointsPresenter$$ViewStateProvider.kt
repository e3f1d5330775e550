package by.dorrinix.catalog.screen.pickup_points

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PickupPointsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays PickupPointsView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return PickupPointsViewState()
    }
}
