/*
 * Reads and writes LanriLiaGroups as a JSON object holding a single "category_groups" array. The
 * list adapter comes from Moshi for the parameterized type List<LanriLiaGroup>, so parsing each
 * element is left to whatever adapter Moshi supplies for LanriLiaGroup. fromJson keeps the last
 * matching value and ignores other keys. toJson writes the key whatever the list holds.
 */
package by.dorrinix.catalog.core.api.super_price

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterNameUtil

class LanriLiaGroupsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Any>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category_groups")

  /**
   * Types.newParameterizedType keeps the element type visible to Moshi, which a raw List class
   * would lose through erasure.
   */
  private val categoryGroupsAdapter: JsonAdapter<List<LanriLiaGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LanriLiaGroup::class.java), emptySet(),
      "categoryGroups")

  override fun toString(): String = AdapterNameUtil.build(38,
      "GeneratedJsonAdapter(LanriLiaGroups)", "toString(...)")

  override fun fromJson(reader: JsonReader): Any {
    reader.beginObject()
    var categoryGroups: List<LanriLiaGroup>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> categoryGroups = categoryGroupsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LanriLiaGroups(
        categoryGroups = categoryGroups
    )
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    // A null value throws, so callers that need null output must wrap this adapter with
    // nullSafe().
    val groups = value as LanriLiaGroups?
    if (groups === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_groups")
    categoryGroupsAdapter.toJson(writer, groups.categoryGroups)
    writer.endObject()
  }
}
