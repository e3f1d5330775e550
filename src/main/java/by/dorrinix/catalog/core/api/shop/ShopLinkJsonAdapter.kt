/*
 * Converts a ShopLink to and from a JSON object with the keys url and text, and one String adapter
 * reads and writes both values. fromJson goes through the object's names once and matches each
 * against the precomputed options. toJson always writes both names in a fixed order, url first.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopLinkJsonAdapter(moshi: Moshi) : JsonAdapter<ShopLink>() {
    /**
     * The index order here drives the when branches below: url is 0 and text is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")

    public override fun fromJson(reader: JsonReader): ShopLink {
        var url: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and a key never seen leaves its field null,
            // so an empty object gives a ShopLink with both fields null.
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                1 -> text = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopLink(
                url = url,
                text = text
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShopLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * The capacity of 30 equals the result's length: 21 for the prefix, 8 for ShopLink and 1 for
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ShopLink").append(')')
    }
}
