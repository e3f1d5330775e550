/*
 * Converts ProductReviewAuthorAvatar to and from a JSON object with the single key "large",
 * handing the value to the Uri adapter obtained from moshi. Reading tolerates missing and extra
 * keys; writing requires a non-null value.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

class ProductReviewAuthorAvatarJsonAdapter(
    moshi: Moshi,
): JsonAdapter<ProductReviewAuthorAvatar>() {
    private val options: JsonReader.Options = JsonReader.Options.of("large")

    private val urlAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "url")

    override fun toString(): String =
        AdapterNameUtil.buildString(47, "GeneratedJsonAdapter(ProductReviewAuthorAvatar)", "toString(...)")

    override fun fromJson(reader: JsonReader): ProductReviewAuthorAvatar {
        reader.beginObject()
        var url: Uri? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, whose name
            // and value are then skipped so unknown fields are ignored. A missing "large" leaves
            // url null, and a repeated one keeps the last value.
            when (reader.selectName(options)) {
                0 -> url = urlAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductReviewAuthorAvatar(
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductReviewAuthorAvatar?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("large")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
