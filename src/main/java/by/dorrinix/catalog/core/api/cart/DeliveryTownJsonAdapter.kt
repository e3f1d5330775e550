/*
 * Converts DeliveryTown to and from JSON objects keyed town_id, town_string, district_id and
 * region_id. fromJson matches each key against options by index and records which properties it
 * saw in a bit mask. It then builds the object either directly or through Kotlin's defaults
 * constructor, so missing keys keep the class defaults. toJson writes all four keys in a fixed
 * order.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class DeliveryTownJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryTown>() {
  /**
   * Defaults constructor found by reflection, looked up on first need and cached; a race only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DeliveryTown>? = null

  /**
   * The order here fixes the indices selectName returns, which the branches in fromJson rely on.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("town_id", "town_string", "district_id", "region_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "townId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "townString")

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(DeliveryTown)") }

  override fun fromJson(reader: JsonReader): DeliveryTown {
    var townId: Int = 0
    reader.beginObject()
    var districtId: Int = townId
    var regionId: Int = districtId
    // Bit n cleared once the n-th property has been read
    var mask0 = -1
    var townString: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws instead of storing null, since the field is non-null; the same
          // holds for each of the four keys.
          townId = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("townId", "town_id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          townString = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("townString", "town_string", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          districtId = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("districtId", "district_id", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          regionId = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("regionId", "region_id", reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown keys are discarded together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 has only the low four bits clear, so it means all four keys were read.
    if (mask0 == -16) {
      // All properties present: use the primary constructor
      return DeliveryTown(
          townId = townId,
          townString = townString as String,
          districtId = districtId,
          regionId = regionId
      )
    } else {
      // Some properties missing: use the synthetic defaults constructor with the mask
      val localConstructor: Constructor<DeliveryTown> = this.constructorRef
          ?: DeliveryTown::class.java.getDeclaredConstructor(
              Int::class.javaPrimitiveType,
              String::class.java,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Set mask bits make the constructor use the defaults; e.g. reading only town_id and
      // region_id clears bits 0 and 3 of -1, giving -10, so townString and districtId become ""
      // and 0.
      return localConstructor.newInstance(townId, townString, districtId, regionId, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: DeliveryTown?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("town_id")
    intAdapter.toJson(writer, value.townId)
    writer.name("town_string")
    stringAdapter.toJson(writer, value.townString)
    writer.name("district_id")
    intAdapter.toJson(writer, value.districtId)
    writer.name("region_id")
    intAdapter.toJson(writer, value.regionId)
    writer.endObject()
  }
}
