/*
 * Reads and writes LanriLiaGroup as a JSON object with the keys name, slug, image and
 * max_discount_percentage. fromJson gathers values into locals keyed by option index and builds
 * the group once the object ends. toJson writes all four keys in that fixed order. The field
 * adapters come from the Moshi passed to the constructor and are reused on every call.
 */
package by.dorrinix.catalog.core.api.super_price

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

class LanriLiaGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Any>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("name", "slug", "image", "max_discount_percentage"
      )

  /**
   * One string adapter serves name, slug and image.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Asking for the boxed Integer type rather than primitive int lets the field hold null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxDiscountPercentage")

  override fun toString(): String = AdapterNameUtil.build(37,
      "GeneratedJsonAdapter(LanriLiaGroup)", "toString(...)")

  override fun fromJson(reader: JsonReader): Any {
    reader.beginObject()
    var name: String? = null
    var slug: String? = null
    var image: String? = null
    var maxDiscountPercentage: Int? = null
    while (reader.hasNext()) {
      // Absent keys stay null, a duplicated key keeps its last value, and names outside the
      // options return -1 and are skipped with their value.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> slug = stringAdapter.fromJson(reader)
        2 -> image = stringAdapter.fromJson(reader)
        3 -> maxDiscountPercentage = integerAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LanriLiaGroup(
        name = name,
        slug = slug,
        image = image,
        maxDiscountPercentage = maxDiscountPercentage
    )
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    val group = value as LanriLiaGroup?
    if (group === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, group.name)
    writer.name("slug")
    stringAdapter.toJson(writer, group.slug)
    writer.name("image")
    stringAdapter.toJson(writer, group.image)
    writer.name("max_discount_percentage")
    integerAdapter.toJson(writer, group.maxDiscountPercentage)
    writer.endObject()
  }
}
