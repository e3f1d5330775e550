/*
 * Converts a ShopCheck to and from a JSON object whose only known key is "src", which maps to the
 * url property through a Uri adapter from the given Moshi. Unknown names are skipped with their
 * values, so extra fields do not stop parsing.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopCheckJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopCheck>() {
    private val options: JsonReader.Options = JsonReader.Options.of("src")

    private val uriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): ShopCheck {
        var url: Uri? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "src" appears twice, the later value overwrites the earlier one; if it is
                // absent, url stays null.
                0 -> url = uriAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopCheck(
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopCheck?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("src")
        uriAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * 31 = 21 + 9 + 1, the exact length of the label.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ShopCheck").append(')')
    }
}
