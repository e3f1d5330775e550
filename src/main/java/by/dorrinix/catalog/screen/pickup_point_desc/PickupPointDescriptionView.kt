/*
 * Moxy view contract for the pickup point description screen. The interface-wide SkipStrategy
 * keeps commands out of the saved view state. The one command overrides it so its latest call is
 * replayed.
 */
package by.dorrinix.catalog.screen.pickup_point_desc

import pickup.point.PickupPointEntity

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface PickupPointDescriptionView : MvpView {

    /**
     * AddToEndSingleTagStrategy with tag "STATE" drops earlier queued commands with the same tag,
     * so a reattached view receives only the most recent point.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showPickupPoint(pickupPoint: PickupPointEntity)
}
