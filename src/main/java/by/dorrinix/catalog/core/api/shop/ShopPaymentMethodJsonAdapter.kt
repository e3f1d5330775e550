/*
 * Converts ShopPaymentMethod to and from a JSON object with the keys type, title and icon. Two
 * adapters resolved from Moshi in the constructor handle the values: one String adapter shared by
 * type and title, and one Uri adapter for icon. fromJson fills local variables key by key and
 * builds the object once the closing brace is consumed, so the order of keys in the input does not
 * matter.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopPaymentMethodJsonAdapter(moshi: Moshi) :
        JsonAdapter<ShopPaymentMethod>() {
    /**
     * Indexes 0, 1 and 2 select type, title and icon; reordering this list without changing the
     * when branches would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "icon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(),
            "icon")

    public override fun fromJson(reader: JsonReader): ShopPaymentMethod {
        var type: String? = null
        var title: String? = null
        var icon: Uri? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, the names icon, extra and type in that order match 2, then -1 (skipped
            // with its value), then 0, which leaves title null.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> icon = uriAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopPaymentMethod(
                type = type,
                title = title,
                icon = icon
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShopPaymentMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        uriAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    /**
     * The capacity of 39 is 21 for the prefix, plus 17 for ShopPaymentMethod, plus 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ShopPaymentMethod").append(')')
    }
}
