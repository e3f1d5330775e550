/*
 * Maps NavigationMainUrls to and from a JSON object with the keys catalog.navigation and
 * catalog.main.widgets, sharing one Uri adapter for both fields. Reading tolerates missing and
 * unknown keys, leaving absent URLs null; writing needs a non-null value and emits both keys.
 */
package by.dorrinix.catalog.core.api.navigation

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NavigationMainUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationMainUrls?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("catalog.navigation", "catalog.main.widgets")

    /**
     * One adapter serves both URI fields; its field name, categoryUrl, only labels error messages.
     */
    private val uriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "categoryUrl")

    override fun fromJson(reader: JsonReader): NavigationMainUrls {
        var categoryUrl: Uri? = null
        var categoryPageUrl: Uri? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 or 1 follows the order in options, and -1 means the key is not listed there.
            when (reader.selectName(options)) {
                0 -> categoryUrl = uriAdapter.fromJson(reader)
                1 -> categoryPageUrl = uriAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavigationMainUrls(categoryUrl, categoryPageUrl)
    }

    override fun toJson(writer: JsonWriter, value_: NavigationMainUrls?) {
        if (value_ == null) {
            // Callers that may pass null wrap this adapter with nullSafe(), which writes a JSON
            // null and never reaches this method with null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("catalog.navigation")
        uriAdapter.toJson(writer, value_.categoryUrl)

        writer.name("catalog.main.widgets")
        uriAdapter.toJson(writer, value_.categoryPageUrl)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NavigationMainUrls)"
}
