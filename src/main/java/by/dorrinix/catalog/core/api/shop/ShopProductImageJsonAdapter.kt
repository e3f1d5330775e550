/*
 * Converts ShopProductImage to and from a JSON object holding the single key 176x176. Reading
 * keeps only that key's value, parsed by a Uri adapter, and skips every other name. Writing always
 * emits the key, even when the Uri is null.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopProductImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopProductImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("176x176")

  /**
   * Moshi has no built-in adapter for android.net.Uri, so the Moshi passed in must supply one or
   * this lookup fails when the adapter is built.
   */
  private val uriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java,
      emptySet(), "image176x176")

  override fun fromJson(reader: JsonReader): ShopProductImage {
    reader.beginObject()

    var image176x176: Uri? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> image176x176 = uriAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return ShopProductImage(
        image176x176 = image176x176
    )
  }

  override fun toJson(writer: JsonWriter, value: ShopProductImage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("176x176")
    uriAdapter.toJson(writer, value.image176x176)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(ShopProductImage)") }
}
