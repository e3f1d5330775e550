/*
 * Converts between Towns and a JSON object holding "towns", "total" and "page", passing each value
 * to an adapter built once from the supplied Moshi instance. fromJson collects the keys into
 * locals in any order, skips unknown ones and constructs Towns. toJson emits the three keys in a
 * fixed order.
 */
package by.dorrinix.catalog.core.api.geo

import by.dorrinix.catalog.core.backend.Page
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class TownsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Towns>() {
    /**
     * Indices 0, 1 and 2 here must stay aligned with the branches in fromJson.
     */
    private val townsOptions: JsonReader.Options = JsonReader.Options.of("towns", "total", "page")

    /**
     * The list adapter is built for List<Town>, so each element is decoded by whatever adapter
     * Moshi has for Town.
     */
    private val townsAdapter: JsonAdapter<List<Town>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Town::class.java), emptySet(), "towns")

    private val totalAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "total")

    private val pageAdapter: JsonAdapter<Page?> = moshi.adapter(Page::class.java, emptySet(), "page")

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Towns)") }

    override fun fromJson(reader: JsonReader): Towns {
        var towns: List<Town>? = null
        var total: Int? = null
        var page: Page? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves its local null, which Towns accepts because all three of its
            // fields are nullable; when a key is duplicated, the last value wins.
            when (reader.selectName(townsOptions)) {
                0 -> towns = townsAdapter.fromJson(reader)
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
        return Towns(
            towns = towns,
            total = total,
            page = page
        )
    }

    override fun toJson(writer: JsonWriter, value: Towns?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("towns")
        townsAdapter.toJson(writer, value.towns)
        writer.name("total")
        totalAdapter.toJson(writer, value.total)
        writer.name("page")
        pageAdapter.toJson(writer, value.page)
        writer.endObject()
    }
}
