/*
 * Maps the id and name keys of a JSON object onto FacetContent and back, using one String adapter
 * from the supplied Moshi for both values.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FacetContentJsonAdapter(moshi: Moshi) : JsonAdapter<FacetContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val EmptySetStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    override fun fromJson(reader: JsonReader): FacetContent {
        reader.beginObject()
        var name: String? = null
        var id: String? = null
        // Index 0 is id and index 1 is name, matching the options table. Other keys are skipped
        // name and value together, absent keys leave null, and a repeated key keeps its last
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = this.EmptySetStringAdapter.fromJson(reader)
                1 -> name = this.EmptySetStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FacetContent(id = id, name = name)
    }

    override fun toJson(writer: JsonWriter, value_: FacetContent?) {
        val content = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.EmptySetStringAdapter.toJson(writer, content.id)
        writer.name("name")
        this.EmptySetStringAdapter.toJson(writer, content.name)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 equals the literal's length: 21 for the prefix and parenthesis, 12 for FacetContent,
        // and 1 for the closing parenthesis.
        return StringBuilder(34).append("GeneratedJsonAdapter(FacetContent)").toString()
    }
}
