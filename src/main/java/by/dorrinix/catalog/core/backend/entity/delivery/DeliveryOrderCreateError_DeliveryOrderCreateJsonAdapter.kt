/*
 * Maps DeliveryOrderCreate to and from an object with a single errors key whose value can have any
 * JSON shape. Reading delegates to Moshi's Any adapter, so errors becomes whatever that adapter
 * produces for the value, and a missing key leaves it null.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

public class DeliveryOrderCreateError_DeliveryOrderCreateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryOrderCreateError.DeliveryOrderCreate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "errors")


  override fun toJson(writer: JsonWriter, value: DeliveryOrderCreateError.DeliveryOrderCreate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    this.nullableAnyAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DeliveryOrderCreateError.DeliveryOrderCreate {
    reader.beginObject()

    var errors: Any? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // There is no null check, so a JSON null and an absent key both give a null errors value.
        0 -> errors = this.nullableAnyAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeliveryOrderCreateError.DeliveryOrderCreate(errors)
  }

  /**
   * 66 is the length of the literal that follows.
   */
  override fun toString(): String =
      AdapterNameUtil.buildString(66, "GeneratedJsonAdapter(DeliveryOrderCreateError.DeliveryOrderCreate)", "toString(...)")
}
