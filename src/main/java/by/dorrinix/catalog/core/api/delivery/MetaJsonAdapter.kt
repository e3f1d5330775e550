/*
 * Reads and writes Meta as a JSON object with two nullable string keys, using one String adapter
 * from the supplied Moshi for both. Parsing matches keys by index against a fixed option table and
 * ignores any other key; writing names both keys in the same order every time.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {

  private val options: JsonReader.Options = JsonReader.Options.of("entity_title", "entity_url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "entityTitle")

  override fun fromJson(reader: JsonReader): Meta {
    reader.beginObject()
    var entityTitle: String? = null
    var entityUrl: String? = null
    // Unmatched names make selectName return -1; skipping both the name and its value keeps the
    // reader aligned on the next key.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> entityTitle = nullableStringAdapter.fromJson(reader)
        1 -> entityUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Meta(entityTitle, entityUrl)
  }

  /**
   * Whether a null field reaches the output depends on the writer's serializeNulls setting, since
   * the name is always written before the value.
   */
  override fun toJson(writer: JsonWriter, value: Meta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entity_title")
    nullableStringAdapter.toJson(writer, value.entityTitle)

    writer.name("entity_url")
    nullableStringAdapter.toJson(writer, value.entityUrl)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"Meta"})"
}
