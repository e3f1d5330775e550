/*
 * Reads and writes Author as a JSON object with Moshi's streaming API. It uses one adapter for the
 * boxed Long id and one for the String name, and both are taken from the supplied Moshi when this
 * adapter is built.
 */
package by.dorrinix.payment.core.entity.author

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AuthorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Author>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * javaObjectType requests the boxed java.lang.Long, which can carry a null id where a
     * primitive long could not.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): Author {
        var id: Long? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order in options, 0 for "id" and 1 for "name"; a missing key
            // leaves its value null, and an unknown key is skipped along with its value.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Author(
            id = id,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: Author?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Author").append(')')
    }
}
