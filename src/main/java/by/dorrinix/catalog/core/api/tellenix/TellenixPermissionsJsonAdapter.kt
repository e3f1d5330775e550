/*
 * Maps TellenixPermissions to and from a JSON object with one key, reissue. fromJson skips every
 * other key and leaves reissue null when it is absent, while toJson always writes the key.
 */
package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TellenixPermissionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TellenixPermissions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reissue")

  /**
   * Uses the boxed Boolean class so the adapter's type matches the nullable Boolean? field.
   */
  private val reissueAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "reissue")

  /**
   * Capacity 40 is the exact length: 21, plus 18 for "TellenixPermissions", plus 1.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("TellenixPermissions").append(')')
  }

  override fun fromJson(reader: JsonReader): TellenixPermissions {
    var reissue: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // A repeated reissue key overwrites the earlier one, so the last value wins.
        0 -> reissue = reissueAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return TellenixPermissions(reissue)
  }

  override fun toJson(writer: JsonWriter, value: TellenixPermissions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reissue")
    reissueAdapter.toJson(writer, value.reissue)
    writer.endObject()
  }
}
