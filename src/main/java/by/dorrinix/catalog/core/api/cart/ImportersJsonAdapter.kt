/*
 * Converts Importers to and from a JSON object with the keys id and title. Reading accepts the
 * keys in any order by matching each one to an index, while writing always emits id before title.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImportersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Importers>() {
    /**
     * selectName returns a position in this list, so 0 means id and 1 means title, and the
     * branches in fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * A key that never appears leaves its field null, so an empty object yields Importers(null,
     * null), and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Importers {
        var id: Long? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Importers(
            id = id,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: Importers?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * The capacity is the exact result length: 21 characters for the prefix, 9 for Importers and 1
     * for the parenthesis make 31.
     */
    override fun toString(): String = buildString(capacity = 31) {
        append("GeneratedJsonAdapter(")
        append("Importers")
        append(')')
    }
}
