/*
 * Converts ProductReviewImage to and from a JSON object whose only recognised key is "large",
 * passing its value through the Uri adapter obtained from moshi.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

class ProductReviewImageJsonAdapter(
    moshi: Moshi,
): JsonAdapter<ProductReviewImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("large")

    private val urlAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "url")

    override fun toString(): String =
        AdapterNameUtil.buildString(40, "GeneratedJsonAdapter(ProductReviewImage)", "toString(...)")

    override fun fromJson(reader: JsonReader): ProductReviewImage {
        reader.beginObject()
        var url: Uri? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Any other key yields -1 and is skipped along with its value, so extra fields do
                // not fail the read. With no "large" key, the image gets a null url.
                0 -> url = urlAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductReviewImage(
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductReviewImage?) {
        // A null image makes toJson throw instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("large")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
