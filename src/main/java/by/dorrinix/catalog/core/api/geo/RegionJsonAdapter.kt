/*
 * Converts Region objects to and from JSON objects with keys id, name and type, using Moshi
 * adapters for each value. Region has no default values, so reading always calls its constructor
 * directly, and a missing key leaves that field null; unknown keys are skipped.
 */
package by.dorrinix.catalog.core.api.geo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RegionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Region>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")

  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val typeAdapter: JsonAdapter<Type?> = moshi.adapter(Type::class.java, emptySet(), "type")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Region").append(')') }

  override fun fromJson(reader: JsonReader): Region {
    var id: Long? = null
    var name: String? = null
    var type: Type? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> name = nameAdapter.fromJson(reader)
        2 -> type = typeAdapter.fromJson(reader)
        -1 -> {
          // An unmatched key is consumed together with its value so the loop can move on to the
          // next entry.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Region(
      id = id,
      name = name,
      type = type
    )
  }

  override fun toJson(writer: JsonWriter, value: Region?) {
    // Null input is rejected; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    this.idAdapter.toJson(writer, value.id)
    writer.name("name")
    this.nameAdapter.toJson(writer, value.name)
    writer.name("type")
    this.typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
