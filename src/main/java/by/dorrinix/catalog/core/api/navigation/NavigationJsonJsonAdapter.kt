/*
 * Reads and writes NavigationJson objects as JSON by matching five keys to their fields and
 * passing each value to a Moshi adapter fetched once in the constructor. fromJson walks the object
 * key by key, keeps every field null until its key appears, and builds NavigationJson only after
 * the closing brace. toJson writes all five keys back under the same names, in the same order as
 * options.
 */
package by.dorrinix.catalog.core.api.navigation

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementType

class NavigationJsonJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationJson?>() {
    /**
     * Order matters: selectName returns the index of the matched name in this list, so positions 0
     * to 4 must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type", "url", "source_urls")

    /**
     * javaObjectType asks for the boxed java.lang.Long adapter rather than primitive long, so a
     * JSON null can become a null id; the last argument only names the field in error messages.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val typeAdapter: JsonAdapter<NavigationElementType?> = moshi.adapter(NavigationElementType::class.java, emptySet(), "type")

    private val uriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "url")

    private val mapAdapter: JsonAdapter<Map<String, Uri>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Uri::class.java), emptySet(), "sourceUrls")

    override fun fromJson(reader: JsonReader): NavigationJson {
        var id: Long? = null
        var title: String? = null
        var type: NavigationElementType? = null
        var url: Uri? = null
        var sourceUrls: Map<String, Uri>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins; a key that
            // never appears leaves its field null in the result.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> type = typeAdapter.fromJson(reader)
                3 -> url = uriAdapter.fromJson(reader)
                4 -> sourceUrls = mapAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key and skipValue the whole
                    // value, nested objects and arrays included, so the loop resumes at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavigationJson(id, title, type, url, sourceUrls)
    }

    override fun toJson(writer: JsonWriter, value_: NavigationJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("type")
        typeAdapter.toJson(writer, value_.type)

        writer.name("url")
        uriAdapter.toJson(writer, value_.url)

        writer.name("source_urls")
        mapAdapter.toJson(writer, value_.sourceUrls)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NavigationJson)"
}
