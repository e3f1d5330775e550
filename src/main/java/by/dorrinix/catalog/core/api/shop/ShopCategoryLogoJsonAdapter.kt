/*
 * Converts a ShopCategoryLogo to and from a JSON object with one known key, "63x48", whose Uri
 * value goes through an adapter from the given Moshi. Reading keeps that key and skips every other
 * name along with its value; writing always emits the key.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopCategoryLogoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopCategoryLogo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("63x48")

    private val uriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "logo63x48")

    override fun fromJson(reader: JsonReader): ShopCategoryLogo {
        var logo63x48: Uri? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "63x48". If the key repeats, its last value wins; if it is missing, the
            // logo stays null.
            when (reader.selectName(options)) {
                0 -> logo63x48 = uriAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopCategoryLogo(
            logo63x48 = logo63x48,
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopCategoryLogo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("63x48")
        uriAdapter.toJson(writer, value.logo63x48)
        writer.endObject()
    }

    /**
     * The capacity 38 is the label's exact length: 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ShopCategoryLogo").append(')')
    }
}
