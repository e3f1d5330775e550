/*
 * Converts ShopProductDelivery to and from a JSON object with Moshi. Reading walks the object's
 * names once and matches each against the options table by position. Writing always emits both
 * keys in a fixed order. Both value adapters are resolved from the given Moshi once, at
 * construction.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopProductDeliveryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopProductDelivery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "is_available")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, emptySet(), "isAvailable")

  override fun fromJson(reader: JsonReader): ShopProductDelivery {
    reader.beginObject()

    var text: String? = null
    var isAvailable: Boolean? = null

    while (reader.hasNext()) {
      // selectName returns the name's index in options, so branches 0 and 1 must follow that
      // table's order. A repeated key overwrites the earlier value, and a missing key leaves its
      // field null.
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader)
        1 -> isAvailable = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return ShopProductDelivery(
        text = text,
        isAvailable = isAvailable
    )
  }

  override fun toJson(writer: JsonWriter, value: ShopProductDelivery?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    // Both keys are written even when their values are null; the writer's serializeNulls setting
    // decides whether such entries appear.
    writer.name("is_available")
    booleanAdapter.toJson(writer, value.isAvailable)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(ShopProductDelivery)") }
}
