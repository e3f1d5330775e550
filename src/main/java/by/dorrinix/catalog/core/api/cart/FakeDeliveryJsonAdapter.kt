/*
 * Maps FakeDelivery to and from a JSON object whose only known key is order_key. fromJson consumes
 * the whole object, keeping order_key when present and skipping everything else, so an empty
 * object gives a null key.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FakeDeliveryJsonAdapter(moshi: Moshi) : JsonAdapter<FakeDelivery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("order_key")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "orderKey")

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(FakeDelivery)") }

  override fun fromJson(reader: JsonReader): FakeDelivery {
    reader.beginObject()
    var orderKey: String? = null
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options, which the branch below handles.
      when (reader.selectName(options)) {
        0 -> orderKey = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FakeDelivery(orderKey = orderKey)
  }

  override fun toJson(writer: JsonWriter, value: FakeDelivery?) {
    // Unlike a missing order_key, a null FakeDelivery cannot be written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_key")
    nullableStringAdapter.toJson(writer, value.orderKey)
    writer.endObject()
  }
}
