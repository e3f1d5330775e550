/*
 * Reads and writes TellenixSignData as a JSON object with process_id and profile_data. Neither
 * constructor parameter has a default, so no mask or reflective constructor is needed. A missing
 * key and a JSON null both leave the property null.
 */
package by.dorrinix.catalog.core.api.tellenix.sign

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TellenixSignDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TellenixSignData>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "process_id",
      "profile_data"
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
      emptySet(), "processId")

  /**
   * Profile parsing is delegated to whatever adapter Moshi resolves for TellenixProfile.
   */
  private val profileAdapter: JsonAdapter<TellenixProfile?> = moshi.adapter<TellenixProfile>(TellenixProfile::class.java,
      emptySet(), "profileData")

  override fun fromJson(reader: JsonReader): TellenixSignData {
    reader.beginObject()
    var processId: String? = null
    var profileData: TellenixProfile? = null
    // Unknown keys are skipped, and a repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> processId = stringAdapter.fromJson(reader)
        1 -> profileData = profileAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TellenixSignData(
        processId = processId,
        profileData = profileData,
    )
  }

  /**
   * Both names are written on every call, and a null value is passed to the writer as JSON null.
   */
  override fun toJson(writer: JsonWriter, `value`: TellenixSignData?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("process_id")
    stringAdapter.toJson(writer, value.processId)
    writer.name("profile_data")
    profileAdapter.toJson(writer, value.profileData)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TellenixSignData").append(')')
    }
}
