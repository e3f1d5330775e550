/*
 * Converts DetachedCartResponse to and from a JSON object with one cart_id key. Parsing starts
 * cartId at null and fills it when cart_id appears. It discards unknown keys with their values and
 * never fails on a missing id; writing requires a non-null response object.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DetachedCartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DetachedCartResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cart_id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cartId")

  override fun toString(): String =
      buildString(42) { append("GeneratedJsonAdapter(DetachedCartResponse)") }

  override fun fromJson(reader: JsonReader): DetachedCartResponse {
    reader.beginObject()
    var cartId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated cart_id overwrites the earlier value.
        0 -> cartId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DetachedCartResponse(cartId = cartId)
  }

  override fun toJson(writer: JsonWriter, `value`: DetachedCartResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cart_id")
    // A null id goes through the nullable adapter rather than failing.
    nullableStringAdapter.toJson(writer, value.cartId)
    writer.endObject()
  }
}
