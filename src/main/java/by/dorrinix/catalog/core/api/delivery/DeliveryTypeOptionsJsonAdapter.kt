/*
 * Converts DeliveryTypeOptions to and from a JSON object with four optional boolean keys, all read
 * and written through one shared nullable Boolean adapter taken from the Moshi instance passed in.
 * Reading walks the object key by key and matches each name against a fixed option table; writing
 * names the same four keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DeliveryTypeOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryTypeOptions>() {

  /**
   * The order of names here fixes the indexes 0 to 3 that selectName returns in fromJson, so any
   * reordering must be mirrored in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("courier", "courier_prime", "pickup_point",
      "pickup_point_prime")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "courier")

  override fun fromJson(reader: JsonReader): DeliveryTypeOptions {
    reader.beginObject()
    // Keys absent from the input leave their variable null, and a key given twice keeps its last
    // value.
    var courier: Boolean? = null
    var courierPrime: Boolean? = null
    var pickupPoint: Boolean? = null
    var pickupPointPrime: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> courier = booleanAdapter.fromJson(reader)
        1 -> courierPrime = booleanAdapter.fromJson(reader)
        2 -> pickupPoint = booleanAdapter.fromJson(reader)
        3 -> pickupPointPrime = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeliveryTypeOptions(courier, courierPrime, pickupPoint, pickupPointPrime)
  }

  override fun toJson(writer: JsonWriter, value: DeliveryTypeOptions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("courier")
    booleanAdapter.toJson(writer, value.courier)

    writer.name("courier_prime")
    booleanAdapter.toJson(writer, value.courierPrime)

    writer.name("pickup_point")
    booleanAdapter.toJson(writer, value.pickupPoint)

    writer.name("pickup_point_prime")
    booleanAdapter.toJson(writer, value.pickupPointPrime)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"DeliveryTypeOptions"})"
}
