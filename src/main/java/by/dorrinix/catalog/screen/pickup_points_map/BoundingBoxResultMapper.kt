/*
 * Wraps a computed bounding box in a successful NetworkResult tagged with the BoundingBox class
 * for the points-map stream.
 */
package by.dorrinix.catalog.screen.pickup_points_map

import by.dorrinix.core.network.NetworkResult
import com.yandex.mapkit.geometry.BoundingBox

internal object BoundingBoxResultMapper : (BoundingBox) -> NetworkResult<BoundingBox> {
  override fun invoke(p1: BoundingBox): NetworkResult<BoundingBox> {
    return NetworkResult.Success(BoundingBox::class.java, p1)
  }
}
