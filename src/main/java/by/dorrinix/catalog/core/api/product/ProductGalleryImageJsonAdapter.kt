/*
 * Reads and writes ProductGalleryImage with a single Uri delegate for both keys. Unlike the
 * category adapter, it needs no bitmask or reflective constructor, because the class declares no
 * defaults. A missing key just leaves null, which the nullable parameters accept.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

class ProductGalleryImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductGalleryImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("main", "retina")

    private val uriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, setOf(), "main")

    override fun fromJson(reader: JsonReader): ProductGalleryImage {
        var _v0: Uri? = null
        var _v1: Uri? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // A repeated "main" key is read again, and the later value wins.
                _v0 = uriAdapter.fromJson(reader)
            }
            1 -> {
                _v1 = uriAdapter.fromJson(reader)
            }
            }
        }
        reader.endObject()
        // Both values are passed even when their keys never appeared, so an empty JSON object
        // yields an image with two null addresses.
        return ProductGalleryImage(_v0, _v1)
    }

    override fun toJson(writer: JsonWriter, value_: ProductGalleryImage?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("main")
            uriAdapter.toJson(writer, value_.main)
            writer.name("retina")
            uriAdapter.toJson(writer, value_.retina)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 41 matches the character count of the name string passed with it.
        return AdapterNameUtil.buildString(41,
                "GeneratedJsonAdapter(ProductGalleryImage)", "toString(...)")
    }
}
