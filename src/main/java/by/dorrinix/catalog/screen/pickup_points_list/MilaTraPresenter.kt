/*
 * On the first view attach, this reads pickup points from the cache and sends them to the view
 * together with the town name and the selected id. When fromOffer is false, it first moves points
 * outside the cache's town into a second list, so fromOffer must be set before the attach.
 */
package by.dorrinix.catalog.screen.pickup_points_list

import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import moxy.InjectViewState
import pickup.point.PickupPointEntity
import store.PickupPointStore
import cache.ProductCache

@InjectViewState
class MilaTraPresenter(
        val pickupPointsData: ProductCache,
        val pickupPointSelection: PickupPointStore
) : BaseMvpPresenter<MilaTraView>() {

    var fromOffer: Boolean = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // This copies into a new mutable list, so the removals below leave the cache's own list
        // untouched.
        val points = pickupPointsData.points.toMutableList()
        val otherPoints = arrayListOf<PickupPointEntity>()

        // Points from other towns are moved to a separate list
        if (!fromOffer) {
            val townId = pickupPointsData.townId
            val iterator = points.iterator()
            while (iterator.hasNext()) {
                val point = iterator.next()
                // For example, with townId 3 and points in towns 3, 5 and 3, two points stay and
                // one moves; when fromOffer is true, otherPoints stays empty.
                if (point.townId != townId) {
                    otherPoints.add(point)
                    iterator.remove()
                }
            }
        }

        viewState.showPickupPoints(
                pickupPoints = points,
                town = pickupPointsData.townName,
                otherPoints = otherPoints,
                selectedPointId = pickupPointsData.selectedId
        )
    }
}
