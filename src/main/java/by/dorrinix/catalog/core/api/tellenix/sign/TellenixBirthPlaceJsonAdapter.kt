/*
 * Converts TellenixBirthPlace to and from a JSON object with keys country_code, area_code and
 * place. A single nullable String adapter serves all three fields. fromJson fills local variables
 * as keys arrive in any order, then builds the data class, leaving absent keys null. toJson emits
 * the keys in the order options lists them.
 */
package by.dorrinix.catalog.core.api.tellenix.sign

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TellenixBirthPlaceJsonAdapter(moshi: Moshi) : JsonAdapter<TellenixBirthPlace>() {
  private val options: JsonReader.Options = JsonReader.Options.of("country_code", "area_code", "place")

  /**
   * The last argument only names the field in error messages from this adapter lookup; the adapter
   * is shared by all three fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "countryCode")

  override fun fromJson(reader: JsonReader): TellenixBirthPlace {
    reader.beginObject()
    var countryCode: String? = null
    var areaCode: String? = null
    var place: String? = null
    while (reader.hasNext()) {
      // -1 marks a key not in options; both its name and value are skipped so the reader stays
      // aligned on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> countryCode = stringAdapter.fromJson(reader)
        1 -> areaCode = stringAdapter.fromJson(reader)
        2 -> place = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return TellenixBirthPlace(
        countryCode = countryCode,
        areaCode = areaCode,
        place = place
    )
  }

  override fun toJson(writer: JsonWriter, value_: TellenixBirthPlace?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country_code")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("area_code")
    stringAdapter.toJson(writer, value_.areaCode)
    writer.name("place")
    stringAdapter.toJson(writer, value_.place)
    writer.endObject()
  }

  /**
   * 39 is the length of "GeneratedJsonAdapter(TellenixBirthPlace)".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TellenixBirthPlace").append(')')
    }
}
