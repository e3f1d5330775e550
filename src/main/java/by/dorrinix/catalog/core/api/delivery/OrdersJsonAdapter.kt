/*
 * Reads and writes Orders as a JSON object whose single orders key holds an array, with element
 * conversion delegated to the BelpostOrder adapter that Moshi resolves for a List type. Other keys
 * are skipped, and an absent orders key leaves the list null.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types

public class OrdersJsonAdapter(moshi: Moshi) : JsonAdapter<Orders>() {

  private val options: JsonReader.Options = JsonReader.Options.of("orders")

  /**
   * Built from a parameterized List of BelpostOrder so that Moshi's collection adapter, not a
   * plain object adapter, handles the JSON array.
   */
  private val nullableListOfNullableBelpostOrderAdapter: JsonAdapter<List<BelpostOrder>?> =
      moshi.adapter<List<BelpostOrder>?>(
          Types.newParameterizedType(List::class.java, BelpostOrder::class.java), emptySet(),
      "list")

  override fun fromJson(reader: JsonReader): Orders {
    reader.beginObject()
    var list: List<BelpostOrder>? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> list = nullableListOfNullableBelpostOrderAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Orders(list)
  }

  override fun toJson(writer: JsonWriter, value: Orders?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is always named; a null list becomes JSON null or is dropped, depending on the
    // writer's serializeNulls setting.
    writer.name("orders")
    nullableListOfNullableBelpostOrderAdapter.toJson(writer, value.list)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"Orders"})"
}
