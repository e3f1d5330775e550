/*
 * Converts ChartPrices to and from a JSON object with current, min and max keys. One
 * PriceContainer adapter, resolved from Moshi when this adapter is built, handles all three values
 * in both directions. fromJson collects the values in locals and constructs ChartPrices once the
 * object ends.
 */
package by.dorrinix.catalog.core.api.chart

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

class ChartPricesJsonAdapter(moshi: Moshi) : JsonAdapter<ChartPrices>() {
    /**
     * Indexes 0, 1 and 2 map to current, min and max in the when branches below, so the order here
     * must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current", "min", "max")

    private val priceContainerAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(PriceContainer::class.java, kotlin.collections.emptySet(), "current")

    override fun fromJson(reader: JsonReader): ChartPrices {
        reader.beginObject()
        var current: PriceContainer? = null
        var min: PriceContainer? = null
        var max: PriceContainer? = null
        while (reader.hasNext()) {
            // For {"max":{...},"avg":5}, max selects 2 and avg gives -1 and is skipped, leaving
            // current and min null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> current = priceContainerAdapter.fromJson(reader)
                1 -> min = priceContainerAdapter.fromJson(reader)
                2 -> max = priceContainerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ChartPrices(
            current = current,
            min = min,
            max = max,
        )
    }

    override fun toJson(writer: JsonWriter, value: ChartPrices?) {
        // Throws instead of writing null; wrap this adapter with nullSafe() where a null value
        // must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current")
        priceContainerAdapter.toJson(writer, value.current)
        writer.name("min")
        priceContainerAdapter.toJson(writer, value.min)
        writer.name("max")
        priceContainerAdapter.toJson(writer, value.max)
        writer.endObject()
    }

    override fun toString(): String = AdapterNameUtil.build(33, "GeneratedJsonAdapter(ChartPrices)", "toString(...)")
}
