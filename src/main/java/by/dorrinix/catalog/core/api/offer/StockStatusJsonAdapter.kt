/*
 * Converts a StockStatus to and from a JSON object with the keys "code", "text", "comment" and
 * "importers", each handled by an adapter obtained from the Moshi instance passed in. fromJson
 * keeps the last value seen for each key and leaves a key that never appears as null, then builds
 * the status once the object ends. toJson writes the four keys in a fixed order and refuses a null
 * status.
 */
package by.dorrinix.catalog.core.api.offer

import by.dorrinix.catalog.core.api.importer.Importer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import by.dorrinix.catalog.core.backend.entity.offer.StockStatusCode
import util.AdapterNameUtil

internal class StockStatusJsonAdapter(moshi: Moshi) : JsonAdapter<StockStatus>() {
    /**
     * The position of each name here is the selectName result handled in fromJson, so reordering
     * this list without the when branches sends values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "text", "comment", "importers")

    private val codeAdapter: JsonAdapter<StockStatusCode?> = moshi.adapter(StockStatusCode::class.java, emptySet(), "code")

    private val textAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "text"
    )

    private val importersAdapter: JsonAdapter<List<Importer>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Importer::class.java),
        emptySet(),
        "importers"
    )

    override  fun fromJson(reader: JsonReader): StockStatus {
        reader.beginObject()
        var code: StockStatusCode? = null
        var text: String? = null
        var comment: String? = null
        var importers: List<Importer>? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> code = codeAdapter.fromJson(reader)
                1 -> text = textAdapter.fromJson(reader)
                // The comment value is also a nullable String, so the text adapter is reused for
                // it.
                2 -> comment = textAdapter.fromJson(reader)
                3 -> importers = importersAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key yields -1; its name and value are both skipped so the reader
                    // stays in step for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return StockStatus(
            code,
            text,
            comment,
            importers
        )
    }

    override  fun toJson(writer: JsonWriter, value: StockStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("code")
        codeAdapter.toJson(writer, value.code)

        writer.name("text")
        textAdapter.toJson(writer, value.text)

        writer.name("comment")
        textAdapter.toJson(writer, value.comment)

        writer.name("importers")
        importersAdapter.toJson(writer, value.importers)

        writer.endObject()
    }

    /**
     * The first argument, 33, equals the character count of the name string that follows: 21 for
     * "GeneratedJsonAdapter(", 11 for "StockStatus" and 1 for ")".
     */
    override  fun toString(): String = AdapterNameUtil.buildName(33, "GeneratedJsonAdapter(StockStatus)", "toString(...)")
}
