/*
 * Converts a ChartItem to and from a JSON object with date and price keys. A single String
 * adapter, obtained from Moshi at construction, handles both.
 */
package by.dorrinix.catalog.core.api.chart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

class ChartItemJsonAdapter(moshi: Moshi) : JsonAdapter<ChartItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "price")

    /**
     * Serves both date and price, since both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "date")

    override fun fromJson(reader: JsonReader): ChartItem {
        reader.beginObject()
        var date: String? = null
        var price: String? = null
        while (reader.hasNext()) {
            // For {"price":"9.99","note":1}, price selects 1 and note gives -1 and is skipped, so
            // the result has price "9.99" and date null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> date = stringAdapter.fromJson(reader)
                1 -> price = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ChartItem(
            date = date,
            price = price,
        )
    }

    override fun toJson(writer: JsonWriter, value: ChartItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in date, price order, whatever order they were read in.
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    override fun toString(): String = AdapterNameUtil.build(31, "GeneratedJsonAdapter(ChartItem)", "toString(...)")
}
