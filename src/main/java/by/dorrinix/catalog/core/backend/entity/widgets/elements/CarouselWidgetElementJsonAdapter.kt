/*
 * Reads and writes CarouselWidgetElement as an object with url and image keys. A single Uri
 * adapter obtained from Moshi serves both properties, so both go through the same Uri conversion,
 * and either one may be null or absent without an error.
 */
package by.dorrinix.catalog.core.backend.entity.widgets.elements

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

public class CarouselWidgetElementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CarouselWidgetElement>() {
  /**
   * Index 0 is url and index 1 is image, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "image")

  private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(),
      "url")


  override fun toJson(writer: JsonWriter, value: CarouselWidgetElement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    this.nullableUriAdapter.toJson(writer, value.url)
    writer.name("image")
    this.nullableUriAdapter.toJson(writer, value.image)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CarouselWidgetElement {
    reader.beginObject()

    var url: Uri? = null
    var image: Uri? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> url = this.nullableUriAdapter.fromJson(reader)
        1 -> image = this.nullableUriAdapter.fromJson(reader)
        -1 -> {
          // Keys other than url and image are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CarouselWidgetElement(url, image)
  }

  /**
   * 43 is the length of the literal that follows.
   */
  override fun toString(): String =
      AdapterNameUtil.buildString(43, "GeneratedJsonAdapter(CarouselWidgetElement)", "toString(...)")
}
