/*
 * Mirrors each call on the pickup-points map view as a Moxy command, forwards it to any attached
 * views, and keeps the command queue that Moxy replays to views attached later. Every method
 * builds its command and registers it with viewCommands before it checks for views, then reports
 * delivery afterwards. Points use the "STATE" tag with AddToEndSingleTagStrategy, so a new
 * showPoints call replaces the earlier one in the queue. Opening the pickup point screen uses
 * OneExecutionStateStrategy instead, so it is delivered once.
 */
package by.dorrinix.catalog.screen.pickup_points_map

import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import com.yandex.mapkit.geometry.BoundingBox
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class PickupPointsMapViewState : MvpViewState<PickupPointsMapView>(), PickupPointsMapView {

    override fun startPickupPointScreen(
        showFromProductCard: Boolean
    ) {
        val command = StartPickupPointScreenCommand(showFromProductCard)

        // Registering before the view check keeps the command queued even when no view is
        // attached, so it is replayed once a view attaches.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.startPickupPointScreen(showFromProductCard) }

        viewCommands.afterApply(command)
    }

    override fun showPoints(
        points: List<PickupPointEntity>,
        selectedPickupPointId: Long?,
        bounds: BoundingBox?
    ) {
        val command = ShowPointsCommand(
            points, selectedPickupPointId, bounds
        )

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showPoints(points, selectedPickupPointId, bounds) }

        viewCommands.afterApply(command)
    }


    inner class StartPickupPointScreenCommand(
        val showFromProductCard: Boolean
    ) : ViewCommand<PickupPointsMapView>("startPickupPointScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PickupPointsMapView) {
            view.startPickupPointScreen(showFromProductCard)
        }
    }


    inner class ShowPointsCommand(
        val points: List<PickupPointEntity>,
        val selectedPickupPointId: Long?,
        val bounds: BoundingBox?
    ) : ViewCommand<PickupPointsMapView>("STATE", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: PickupPointsMapView) {
            view.showPoints(points, selectedPickupPointId, bounds)
        }
    }
}
