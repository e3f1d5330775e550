/*
 * Turns JSON objects into NavigationElementGroup and back. The key title fills name, and links
 * fills elements through a list adapter that Moshi resolves from the parameterized type
 * List<NavigationElement>. Unknown keys are skipped and absent keys leave null. toJson writes
 * title and then links, and it rejects a null group.
 */
package by.dorrinix.catalog.core.api.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement

class NavigationElementGroupJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationElementGroup>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "links")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Moshi builds this list adapter from the element adapter it has for NavigationElement, so
     * that type must be serializable by the Moshi instance passed in.
     */
    private val nullableListOfNullableNavigationElementAdapter: JsonAdapter<List<NavigationElement>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NavigationElement::class.java), emptySet(), "elements")

    override fun toString(): String {
        return buildString(44) { append("GeneratedJsonAdapter(NavigationElementGroup)") }
    }

    override fun fromJson(reader: JsonReader): NavigationElementGroup {
        reader.beginObject()
        var name: String? = null
        var elements: List<NavigationElement>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader)
                // JSON null yields a null list, and a JSON array yields a list decoded element by
                // element.
                1 -> elements = nullableListOfNullableNavigationElementAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NavigationElementGroup(
            name = name,
            elements = elements
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavigationElementGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.name)
        writer.name("links")
        nullableListOfNullableNavigationElementAdapter.toJson(writer, value_.elements)
        writer.endObject()
    }
}
