/*
 * Converts a Feature to and from a JSON object with the keys project and name. fromJson matches
 * each key to an index in the options table and passes its value to the shared string adapter. The
 * Feature is built only after the object closes. toJson writes both keys in a fixed order.
 */
package by.dorrinix.payment.core.entity.feature

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [Feature].
 */
@Suppress("DEPRECATION", "unused")
internal class FeatureJsonAdapter(moshi: Moshi) : JsonAdapter<Feature>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is project and 1 is name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("project", "name")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "project")

  override fun fromJson(reader: JsonReader): Feature {
    reader.beginObject()
    var project: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key gives -1. Skipping both its name and its value leaves the reader on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
        // A missing key leaves its variable null. A repeated key keeps the last value read.
        0 -> project = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Feature(
        project = project,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: Feature?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("project")
    stringAdapter.toJson(writer, value.project)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * The capacity 29 is the exact length of the result: 21 + 7 + 1 characters.
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Feature").append(')')
  }
}
