/*
 * Turns JSON objects into Importer and back. fromJson walks the object's keys, fills id and title
 * through shared delegate adapters and skips any other key. Importer declares no defaults, so a
 * missing key simply leaves null and no default mask is needed.
 */
package by.dorrinix.catalog.core.api.importer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImporterJsonAdapter(moshi: Moshi) : JsonAdapter<Importer>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title")
    /**
     * The boxed Integer type is used so that a JSON null id can be read as null instead of failing
     * as a primitive.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String {
        return buildString(30) { append("GeneratedJsonAdapter(Importer)") }
    }

    override fun fromJson(reader: JsonReader): Importer {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null
        while (reader.hasNext()) {
            // Index 0 is "id" and index 1 is "title", following the order in options; -1 means the
            // key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Importer(
            id = id,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: Importer?) {
        // A null Importer is rejected here; callers that need null support must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
