/*
 * Reads and writes DeliveryTownRequest as a JSON object with a single geo_town_id key. fromJson
 * leaves the id null when the key is absent or holds JSON null, and skips any other key; toJson
 * always names the key.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DeliveryTownRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryTownRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("geo_town_id")

  /**
   * Uses the boxed Integer type so a JSON null can map to a null Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "geoTownId")

  override fun toString(): String =
      buildString(41) { append("GeneratedJsonAdapter(DeliveryTownRequest)") }

  override fun fromJson(reader: JsonReader): DeliveryTownRequest {
    reader.beginObject()
    var geoTownId: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> geoTownId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeliveryTownRequest(geoTownId = geoTownId)
  }

  override fun toJson(writer: JsonWriter, value: DeliveryTownRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geo_town_id")
    // Whether a null id is emitted depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value.geoTownId)
    writer.endObject()
  }
}
