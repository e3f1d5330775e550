/*
 * Reads and writes ComplaintReason as a JSON object whose only known key, "reason", feeds the
 * property named map. mapAdapter handles that value whole, so its entries are not checked here.
 * fromJson keeps the last "reason" seen and leaves map null if the key is absent. toJson writes
 * the "reason" key for every value it is given.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

class ComplaintReasonJsonAdapter(moshi: Moshi): JsonAdapter<ComplaintReason>() {
  val OPTIONS: JsonReader.Options = JsonReader.Options.of("reason")

  /**
   * Map values are typed Any?, so callers must check what each entry holds.
   */
  val mapAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(b_2.l1(Map::class.java, String::class.java, Any::class.java), emptySet(), "map")

  override fun fromJson(reader: JsonReader): ComplaintReason {
    var map: Map<String, Any?>? = null

    reader.f()
    while (reader.w()) {
      // Only branch 0 exists because OPTIONS has a single name.
      when (reader.J0(OPTIONS)) {
        0 -> {
          map = mapAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.L0()
          reader.M0()
        }
      }
    }
    reader.p()
    return ComplaintReason(
        map = map
    )
  }

  override fun toJson(writer: JsonWriter, value_: ComplaintReason?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.x0("reason")
    mapAdapter.toJson(writer, value_.map)
    writer.u()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ComplaintReason)"
}
