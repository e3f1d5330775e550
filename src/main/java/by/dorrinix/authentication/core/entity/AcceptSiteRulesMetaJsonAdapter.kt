/*
 * Converts AcceptSiteRulesMeta to and from a JSON object with Moshi. Reading matches each key
 * against a fixed options table, delegates the nested "links" object to a second adapter and
 * builds the result after the object closes. Writing emits "type" then "links".
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AcceptSiteRulesMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AcceptSiteRulesMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "links")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Resolved once at construction; it handles the nested object, whose own keys are parsed by
     * that adapter.
     */
    private val linksAdapter: JsonAdapter<AcceptSiteRulesLinks?> = moshi.adapter(
        AcceptSiteRulesLinks::class.java,
        emptySet(), "links"
    )

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(AcceptSiteRulesMeta)")
    }

    override fun fromJson(reader: JsonReader): AcceptSiteRulesMeta {
        var type: String? = null
        var links: AcceptSiteRulesLinks? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = stringAdapter.fromJson(reader)
                1 -> links = linksAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AcceptSiteRulesMeta(
            type = type,
            links = links
        )
    }

    override fun toJson(writer: JsonWriter, value: AcceptSiteRulesMeta?) {
        // A null value fails here instead of writing JSON null; callers that need that use
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
