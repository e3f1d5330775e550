/*
 * Reads and writes Alert as a JSON object with Moshi, using one nullable String adapter for both
 * keys and skipping unknown names. While reading, a bit mask records whether "title" was seen, and
 * that mask picks either the plain constructor or a reflective one that lets title take its
 * default.
 */
package by.dorrinix.catalog.core.fcm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AlertJsonAdapter(moshi: Moshi) : JsonAdapter<Alert>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var constructor: Constructor<Alert>? = null

  override fun fromJson(reader: JsonReader): Alert {
    reader.beginObject()
    var title: String? = null
    var description: String? = null
    // All bits start set and bit 0 is cleared once "title" is read, so the mask is still -1 at the
    // end only if the title is missing.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> description = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"description":"x"} leaves mask0 at -1 and takes the else branch.
    return if (mask0 == 0xfffffffe.toInt()) {
      Alert(
        title = title,
        description = description
      )
    } else {
      // The constructor is looked up once and kept in the volatile field, so a race only repeats
      // the same lookup.
      val localConstructor: Constructor<Alert> = this.constructor ?:
          Alert::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      // The set bit 0 in mask0 makes Alert use its default for title, and null fills the marker
      // slot.
      return localConstructor.newInstance(
          title,
          description,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Alert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Alert").append(')')
    }
}
