/*
 * Turns calls on the pickup points list view into Moxy commands. Each method hands its command to
 * viewCommands before touching views, applies it to every attached view, then reports it applied.
 * This lets the command's strategy decide whether it stays queued for views attached later.
 */
package by.dorrinix.catalog.screen.pickup_points_list

import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Named after Moxy's view state convention so that the view state provider finds it.
class `MilaTraView$$State` : MvpViewState<MilaTraView>(), MilaTraView {
    override fun showPoints(
        pickupPoints: List<PickupPointEntity>,
        title: String,
        otherPoints: List<PickupPointEntity>,
        count: Long?
    ) {
        val command = ShowPointsCommand(pickupPoints, title, otherPoints, count)
        viewCommands.beforeApply(command)

        // With no view attached, the command queued by beforeApply is delivered once a view
        // attaches.
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showPoints(pickupPoints, title, otherPoints, count)
        }

        viewCommands.afterApply(command)
    }

    override fun startPickupPointDescription(fromOffer: Boolean) {
        val command = StartPickupPointDescriptionCommand(fromOffer)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.startPickupPointDescription(fromOffer)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The tag "STATE" with AddToEndSingleTagStrategy keeps only the latest showPoints call queued.
     * title is stored as town and count as townId, in that order.
     */
    inner class ShowPointsCommand(
        val points: List<PickupPointEntity>,
        val town: String,
        val otherPoints: List<PickupPointEntity>,
        val townId: Long?
    ) : ViewCommand<MilaTraView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: MilaTraView) {
            view.showPoints(points, town, otherPoints, townId)
        }
    }

    /**
     * Under OneExecutionStateStrategy the command is dropped after it runs once, so a reattached
     * view does not start the description again.
     */
    inner class StartPickupPointDescriptionCommand(
        val fromOffer: Boolean
    ) : ViewCommand<MilaTraView>(
        "startPickupPointDescription",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: MilaTraView) {
            view.startPickupPointDescription(fromOffer)
        }

    }
}
