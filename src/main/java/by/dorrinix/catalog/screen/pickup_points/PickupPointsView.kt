/*
 * Declares the commands the pickup points presenter sends to its screen, with Moxy strategies
 * deciding what is replayed to a reattached view.
 */
package by.dorrinix.catalog.screen.pickup_points

import pickup.point.PickupPointEntity
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface PickupPointsView : MvpView {
    /**
     * These three share the tag STATE, so only the latest of error, progress or points is kept for
     * replay.
     */
    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showError(error: Throwable)

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showProgress()

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showPickupPoints()

    /**
     * A selection runs once and is never replayed.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSelectedPoint(item: PickupPointEntity)
}
