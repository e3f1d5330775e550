/*
 * Converts ProductImages to and from a JSON object whose only recognized key is "header", which is
 * read and written through the Uri adapter obtained from Moshi. Other keys are skipped, a missing
 * header stays null, and toJson always writes the header key.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

internal class ProductImagesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductImages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("header")

  private val headerAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, kotlin.collections.emptySet(),
      "header")

  override fun fromJson(reader: JsonReader): ProductImages {
    reader.beginObject()
    var header: Uri? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> header = this.headerAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductImages(
        header = header,
        )
  }

  override fun toJson(writer: JsonWriter, `value`: ProductImages?) {
    if (value == null) {
      // A null ProductImages is refused rather than written as JSON null; callers that need nulls
      // wrap the adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("header")
    this.headerAdapter.toJson(writer, value.header)
    writer.endObject()
  }

  /**
   * The number 35 equals the character count of the literal passed after it.
   */
  override fun toString(): String = (AdapterNameUtil.buildString(35, "GeneratedJsonAdapter(ProductImages)",
      "toString(...)"))
}
