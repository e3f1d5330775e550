package by.dorrinix.catalog.screen.pickup_points_map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PickupPointsMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy takes from here the view state that records and replays PickupPointsMapView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return PickupPointsMapViewState()
    }
}
