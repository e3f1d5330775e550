/*
 * Converts SchemaWidgetElement to and from a JSON object with optional title, url and image keys.
 * The url and image values are android.net.Uri, and one shared Uri adapter reads both. fromJson
 * gathers the three values in locals and builds the element after the closing brace. toJson writes
 * all three keys back under the same names.
 */
package by.dorrinix.catalog.core.backend.entity.widgets.elements

import android.net.Uri

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import textutil.TextUtil

class SchemaWidgetElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SchemaWidgetElement>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "url",
        "image",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * This Uri adapter comes from whatever the given Moshi instance provides. The "url" label only
     * tags lookup errors, and the same instance also handles image.
     */
    private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter<Uri?>(
        Uri::class.java,
        emptySet(),
        "url",
    )

    override fun toString(): String {
        return TextUtil.sizedString(41, "GeneratedJsonAdapter(SchemaWidgetElement)", "toString(...)")
    }

    override fun fromJson(reader: JsonReader): SchemaWidgetElement {
        reader.beginObject()
        var title: String? = null
        var url: Uri? = null
        var image: Uri? = null
        while (reader.hasNext()) {
            // Branches 0, 1 and 2 must stay aligned with title, url and image in options. A
            // missing key leaves its value null, and an unknown key is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> url = nullableUriAdapter.fromJson(reader)
                2 -> image = nullableUriAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SchemaWidgetElement(
            title = title,
            url = url,
            image = image,
        )
    }

    /**
     * Writes title, url and image in that order, and refuses only a null element.
     */
    override fun toJson(writer: JsonWriter, value_: SchemaWidgetElement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        nullableUriAdapter.toJson(writer, value_.url)
        writer.name("image")
        nullableUriAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
