/*
 * Converts a SelviVexResponse to and from a JSON object whose keys are offers, total, page and
 * schemas. fromJson treats the first three as required: an explicit null fails at once with
 * unexpectedNull, and a key never seen fails after the closing brace with missingProperty. schemas
 * is optional and lands in the mapSchemas property; toJson writes it back under the schemas key,
 * so written output reads back the same way.
 */
package by.dorrinix.catalog.core.backend.converter

import by.dorrinix.catalog.core.api.second.SchemaItem
import by.dorrinix.catalog.core.api.second.EvlaDor
import by.dorrinix.catalog.core.api.second.SelviVexResponse
import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SelviVexResponseConverter(moshi: Moshi) :
    JsonAdapter<SelviVexResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("offers", "total", "page", "schemas")
    private val listOfEvlaDorAdapter: JsonAdapter<List<EvlaDor>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, EvlaDor::class.java),
            emptySet(), "offers"
        )
    /**
     * Built from the primitive int type, matching the non-null total property.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "total")
    private val pageAdapter: JsonAdapter<Page> =
        moshi.adapter(Page::class.java, emptySet(), "page")

    /**
     * Requested with the field name mapSchemas, while the key actually read and written is
     * schemas.
     */
    private val nullableMapOfStringSchemaItemAdapter: JsonAdapter<Map<String, SchemaItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java, SchemaItem::class.java
            ), emptySet(),
            "mapSchemas"
        )

    override fun fromJson(reader: JsonReader): SelviVexResponse {
        reader.beginObject()
        var offers: List<EvlaDor>? = null
        var total: Int? = null
        var page: Page? = null
        var schemas: Map<String, SchemaItem>? = null
        // Keys can come in any order and a repeated key overwrites the earlier value; unknown keys
        // are skipped by name and value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> offers = listOfEvlaDorAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("offers", "offers", reader)
                1 -> total = intAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("total", "total", reader)
                2 -> page = pageAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("page", "page", reader)
                // A non-object value such as null or an array is skipped and leaves schemas null
                // instead of failing the read.
                3 -> schemas = if (reader.peek() === JsonReader.Token.BEGIN_OBJECT) {
                    nullableMapOfStringSchemaItemAdapter.fromJson(reader)
                } else {
                    reader.skipValue()
                    null
                }
            }
        }
        reader.endObject()
        // Checking the required values only here lets keys arrive in any order; for example, an
        // object holding only offers and page throws missingProperty for total.
        return SelviVexResponse(
            offers = offers ?: throw Util.missingProperty("offers", "offers", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader),
            page = page ?: throw Util.missingProperty("page", "page", reader),
            mapSchemas = schemas
        )
    }

    /**
     * Nulls are rejected; wrap the adapter with nullSafe to write a null response.
     */
    override fun toJson(writer: JsonWriter, value_: SelviVexResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offers")
        listOfEvlaDorAdapter.toJson(writer, value_.offers)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("page")
        pageAdapter.toJson(writer, value_.page)
        writer.name("schemas")
        nullableMapOfStringSchemaItemAdapter.toJson(writer, value_.mapSchemas)
        writer.endObject()
    }

    /**
     * 42 is the exact length of "GeneratedJsonAdapter(SelviVexResponse)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SelviVexResponse").append(')')
    }
}
