/*
 * Hands the pickup point from the shared PickupPointStore to the view once, on first attach, and
 * clears the store when the presenter is destroyed. A null point shows nothing.
 */
package by.dorrinix.catalog.screen.pickup_point_desc

import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import moxy.InjectViewState
import store.PickupPointStore

@InjectViewState
class PickupPointDescriptionPresenter(private val pointSource: PickupPointStore) :
    BaseMvpPresenter<PickupPointDescriptionView2>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        pointSource.pickupPoint?.let {
            viewState.showPickupPoint(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pointSource.pickupPoint = null
    }
}
