/*
 * Turns any failure in the points-map stream into an error NetworkResult carrying the throwable
 * and the BoundingBox class.
 */
package by.dorrinix.catalog.screen.pickup_points_map

import by.dorrinix.core.network.NetworkResult
import com.yandex.mapkit.geometry.BoundingBox

internal object ErrorResultMapper : (Throwable) -> NetworkResult<BoundingBox> {
  override fun invoke(it: Throwable): NetworkResult<BoundingBox> = NetworkResult.Error(it, BoundingBox::class.java)
}
