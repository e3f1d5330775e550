/*
 * Reads and writes PointCoordinates as a JSON object with the keys lat and long. One float
 * delegate from Moshi serves both coordinates. Missing keys stay null, and unknown keys are
 * skipped.
 */
package by.dorrinix.catalog.core.api.pickup_points

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PointCoordinatesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PointCoordinates>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "long")

  /**
   * Although this adapter is created under the lat name, it also reads and writes long, since both
   * are nullable floats.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "lat")

  override fun fromJson(reader: JsonReader): PointCoordinates {
    reader.beginObject()
    var lat: Float? = null
    var long: Float? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is lat and index 1 is long, matching the options order; for example, {"long":
        // 27.5, "lat": 53.9} still yields lat 53.9 and long 27.5.
        0 -> lat = floatAdapter.fromJson(reader)
        1 -> long = floatAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PointCoordinates(
        lat = lat,
        long = long)
  }

  override fun toJson(writer: JsonWriter, value_: PointCoordinates?) {
    // A null value throws; use nullSafe() for nullable output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    floatAdapter.toJson(writer, value_.lat)
    writer.name("long")
    floatAdapter.toJson(writer, value_.long)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(38) {
      append("GeneratedJsonAdapter(").append("PointCoordinates")

      append(')')
    }
  }
}
