/*
 * By default, commands are skipped while no view is attached. The latest showPickupPoints is kept
 * under the tag STATE and replayed when a view reattaches, and openDescription runs once.
 */
package by.dorrinix.catalog.screen.pickup_points_list

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import pickup.point.PickupPointEntity

@StateStrategyType(SkipStrategy::class)
interface MilaTraView : MvpView {

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "STATE")
    fun showPickupPoints(pickupPoints: List<PickupPointEntity>, town: String?, otherPoints: List<PickupPointEntity>, selectedPointId: Long?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openDescription(withDescription: Boolean)
}
