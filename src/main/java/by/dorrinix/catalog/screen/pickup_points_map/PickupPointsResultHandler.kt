/*
 * Receives results of the points-map stream: errors are logged through Timber, and successes show
 * the captured points and bounding box on the presenter's view state.
 */
package by.dorrinix.catalog.screen.pickup_points_map

import by.dorrinix.core.network.NetworkResult
import com.yandex.mapkit.geometry.BoundingBox
import pickup.point.PickupPointEntity

internal class PickupPointsResultHandler(
    private val presenter: PickupPointsMapPresenter,
    private val points: List<PickupPointEntity>
) : (NetworkResult<BoundingBox>) -> Unit {

  override fun invoke(p1: NetworkResult<BoundingBox>) {
    when (p1) {
      is NetworkResult.Error -> {
        timber.log.Timber.e(p1.error)
      }
      is NetworkResult.Success -> {
        // pointsSource.selectedId is passed as the timestamp argument.
        presenter.viewState.showPickupPoints(points, presenter.pointsSource.selectedId, p1.value)
      }
      else -> Unit
    }
  }
}
