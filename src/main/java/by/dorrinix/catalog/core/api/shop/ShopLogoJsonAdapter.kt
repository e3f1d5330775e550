/*
 * Reads and writes a ShopLogo as a JSON object whose only known key is 152x56, and passes the
 * value to the Uri adapter that the given Moshi supplies. The constructor resolves that adapter
 * once, so the Moshi instance must already be able to provide an adapter for Uri.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopLogoJsonAdapter(moshi: Moshi) : JsonAdapter<ShopLogo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("152x56")

    private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java,
            emptySet(), "logo152x56")

    public override fun fromJson(reader: JsonReader): ShopLogo {
        var logo152x56: Uri? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 exists, so every other key gives -1 and is skipped; an empty object, or
            // one with only unknown keys, yields a ShopLogo whose logo is null.
            when (reader.selectName(options)) {
                0 -> logo152x56 = uriAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopLogo(
                logo152x56 = logo152x56
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShopLogo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("152x56")
        uriAdapter.toJson(writer, value_.logo152x56)
        writer.endObject()
    }

    /**
     * The capacity of 30 is 21 characters of prefix, plus 8 for ShopLogo, plus 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ShopLogo").append(')')
    }
}
