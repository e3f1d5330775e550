/*
 * Converts TellenixHolder to and from a JSON object keyed holder, term and ttl. fromJson walks the
 * object's keys and routes each known one, by its index in options, to the String or Int adapter.
 * It then calls the constructor with whatever was found, and missing keys stay null. toJson writes
 * the three keys in that fixed order.
 */
package by.dorrinix.catalog.core.api.tellenix.reissue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TellenixHolderJsonAdapter(moshi: Moshi) : JsonAdapter<TellenixHolder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("holder", "term", "ttl")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "holder")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "term")

  override fun fromJson(reader: JsonReader): TellenixHolder {
    reader.beginObject()
    var holder: String? = null
    var term: Int? = null
    var ttl: Int? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key, whose name and
      // value are skipped. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> holder = stringAdapter.fromJson(reader)
        1 -> term = integerAdapter.fromJson(reader)
        2 -> ttl = integerAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return TellenixHolder(
        holder = holder,
        term = term,
        ttl = ttl
    )
  }

  override fun toJson(writer: JsonWriter, value_: TellenixHolder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("holder")
    stringAdapter.toJson(writer, value_.holder)
    writer.name("term")
    integerAdapter.toJson(writer, value_.term)
    writer.name("ttl")
    integerAdapter.toJson(writer, value_.ttl)
    writer.endObject()
  }

  /**
   * 35 is the length of "GeneratedJsonAdapter(TellenixHolder)".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TellenixHolder").append(')')
    }
}
