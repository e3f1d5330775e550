/*
 * Converts between a JSON object with "streets", "total" and "page" keys and a Streets value,
 * using one Moshi adapter per key that is resolved once when this adapter is built. fromJson fills
 * three locals from whichever keys appear, in any order, and then builds Streets from them. toJson
 * writes the same three keys back in a fixed order.
 */
package by.dorrinix.catalog.core.api.geo

import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class StreetsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Streets>() {
    /**
     * The index of each name here is what selectName returns, and it must match the when branches
     * in fromJson: 0 is streets, 1 is total and 2 is page.
     */
    private val streetsOptions: JsonReader.Options = JsonReader.Options.of("streets", "total", "page")

    private val streetsAdapter: JsonAdapter<List<Street>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Street::class.java), emptySet(), "streets")

    private val totalAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "total")

    private val pageAdapter: JsonAdapter<Page?> = moshi.adapter(Page::class.java, emptySet(), "page")

    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Streets)") }

    override fun fromJson(reader: JsonReader): Streets {
        var streets: List<Street>? = null
        var total: Int? = null
        var page: Page? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the input leaves its local null, and a repeated key overwrites
            // the earlier value, so the last one wins.
            when (reader.selectName(streetsOptions)) {
                0 -> streets = streetsAdapter.fromJson(reader)
                1 -> total = totalAdapter.fromJson(reader)
                2 -> page = pageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Streets(
            streets = streets,
            total = total,
            page = page
        )
    }

    override fun toJson(writer: JsonWriter, value: Streets?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three names are written every time; Moshi's writer drops a pair whose value is null
        // unless serializeNulls is enabled on it.
        writer.beginObject()
        writer.name("streets")
        streetsAdapter.toJson(writer, value.streets)
        writer.name("total")
        totalAdapter.toJson(writer, value.total)
        writer.name("page")
        pageAdapter.toJson(writer, value.page)
        writer.endObject()
    }
}
