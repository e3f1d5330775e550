/*
 * Skips view commands by default. Only the latest showPickupPoint call is kept under the STATE tag
 * and replayed when a view re-attaches.
 */
package by.dorrinix.catalog.screen.pickup_point_desc

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import pickup.point.PickupPointEntity

@StateStrategyType(SkipStrategy::class)
interface PickupPointDescriptionView2 : MvpView {

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showPickupPoint(point: PickupPointEntity)
}
