/*
 * Declares the points-map view commands and how Moxy queues them while no view is attached.
 */
package by.dorrinix.catalog.screen.pickup_points_map

import com.yandex.mapkit.geometry.BoundingBox
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import pickup.point.PickupPointEntity

@StateStrategyType(SkipStrategy::class)
interface PickupPointsMapView : MvpView {

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun showLoading(isLoading: Boolean)

  /**
   * Only the latest call tagged STATE is kept, and it is replayed to a reattached view.
   */
  @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "STATE")
  fun showPickupPoints(points: List<PickupPointEntity>, timestamp: Long?, boundingBox: BoundingBox)
}
