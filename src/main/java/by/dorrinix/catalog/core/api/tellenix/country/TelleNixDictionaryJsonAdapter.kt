/*
 * Reads and writes TelleNixDictionary as a JSON object with a code string and a name string. The
 * city and street adapters reach it for each of their nested place fields.
 */
package by.dorrinix.catalog.core.api.tellenix.country

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TelleNixDictionaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TelleNixDictionary>() {

  private val options = JsonReader.Options.of("code", "name")
  /**
   * One string adapter serves both fields, since code and name share the type String?.
   */
  private val stringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "code")


  override fun toString() = "GeneratedJsonAdapter(TelleNixDictionary)"

  override fun fromJson(reader: JsonReader): TelleNixDictionary {
    var code: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Both values go through the same loop, so {"name":"a"} yields a null code and the name "a",
      // whatever order the keys come in.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    return TelleNixDictionary(
      code = code,
      name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: TelleNixDictionary?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
