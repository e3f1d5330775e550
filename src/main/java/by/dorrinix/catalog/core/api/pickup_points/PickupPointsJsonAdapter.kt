/*
 * Converts between a JSON object whose only known key is pickup_points and a PickupPoints holding
 * that list. Moshi supplies the list delegate for the parameterized type
 * List<PickupPointShopInformation>, so each element goes through the element type's adapter.
 */
package by.dorrinix.catalog.core.api.pickup_points

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PickupPointsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PickupPoints>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pickup_points")

  // Parameterized type List<PickupPointShopInformation>
  private val pointsAdapter: JsonAdapter<List<PickupPointShopInformation>?> =
      moshi.adapter<List<PickupPointShopInformation>?>(
          Types.newParameterizedType(List::class.java, PickupPointShopInformation::class.java), emptySet(), "points")

  override fun fromJson(reader: JsonReader): PickupPoints {
    reader.beginObject()
    var points: List<PickupPointShopInformation>? = null
    while (reader.hasNext()) {
      // Only index 0 exists, so if pickup_points is missing, points stays null.
      when (reader.selectName(options)) {
        0 -> points = pointsAdapter.fromJson(reader)
        -1 -> {
          // Any other key is discarded along with its value, whether that value is an object, an
          // array or a scalar.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PickupPoints(
        points = points)
  }

  override fun toJson(writer: JsonWriter, value_: PickupPoints?) {
    // Throws instead of writing null; callers that need nullable output wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pickup_points")
    pointsAdapter.toJson(writer, value_.points)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(34) {
      append("GeneratedJsonAdapter(").append("PickupPoints")

      append(')')
    }
  }
}
