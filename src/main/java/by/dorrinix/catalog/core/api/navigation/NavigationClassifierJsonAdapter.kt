/*
 * Turns JSON objects into NavigationClassifier and back. The JSON names differ from the Kotlin
 * ones: title maps to name, icon to iconUrl and groups_url to navigationElementsUrl. fromJson
 * gathers values by option index, skips any other key and leaves absent keys null. toJson writes
 * the same four keys in a fixed order through the string and Uri delegate adapters.
 */
package by.dorrinix.catalog.core.api.navigation

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NavigationClassifierJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationClassifier>() {
    /**
     * Indexes 0 to 3 follow this order and choose the branches in fromJson, so reordering this
     * list changes which property a key fills.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "icon", "groups_url")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Uri is a platform type, so the Moshi instance passed in must be able to supply an adapter
     * for android.net.Uri; otherwise building this adapter fails.
     */
    private val uriAdapter: JsonAdapter<Uri?> =
        moshi.adapter(Uri::class.java, emptySet(), "iconUrl")

    override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(NavigationClassifier)") }
    }

    override fun fromJson(reader: JsonReader): NavigationClassifier {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var icon: Uri? = null
        var groupsUrl: Uri? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> icon = uriAdapter.fromJson(reader)
                3 -> groupsUrl = uriAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The locals are named after the JSON keys, and here they are assigned to the differently
        // named properties.
        return NavigationClassifier(
            id = id,
            name = title,
            iconUrl = icon,
            navigationElementsUrl = groupsUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavigationClassifier?) {
        // A null value is rejected, so nullable fields of this type need the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        uriAdapter.toJson(writer, value_.iconUrl)
        writer.name("groups_url")
        uriAdapter.toJson(writer, value_.navigationElementsUrl)
        writer.endObject()
    }
}
