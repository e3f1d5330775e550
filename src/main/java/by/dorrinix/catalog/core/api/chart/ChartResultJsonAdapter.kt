/*
 * Converts ChartResult to and from a JSON object with prices, sale and chart_data keys. Each
 * nested value is handed to the adapter that Moshi supplies for its type. A whole response is
 * therefore parsed in one pass down through those adapters, and written back the same way in a
 * fixed key order.
 */
package by.dorrinix.catalog.core.api.chart

import by.dorrinix.catalog.core.api.product.Sale
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

class ChartResultJsonAdapter(moshi: Moshi) : JsonAdapter<ChartResult>() {
    /**
     * JSON keys differ from property names here: prices, at index 0, fills chartPrices, and
     * chart_data, at index 2, fills chartData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prices", "sale", "chart_data")

    private val chartPricesAdapter: JsonAdapter<ChartPrices?> = moshi.adapter(ChartPrices::class.java, kotlin.collections.emptySet(), "chartPrices")

    private val saleAdapter: JsonAdapter<Sale?> = moshi.adapter(Sale::class.java, kotlin.collections.emptySet(), "sale")

    private val chartDataAdapter: JsonAdapter<ChartData?> = moshi.adapter(ChartData::class.java, kotlin.collections.emptySet(), "chartData")

    override fun fromJson(reader: JsonReader): ChartResult {
        reader.beginObject()
        var chartPrices: ChartPrices? = null
        var sale: Sale? = null
        var chartData: ChartData? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values. A missing key leaves
            // its property null, and a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> chartPrices = chartPricesAdapter.fromJson(reader)
                1 -> sale = saleAdapter.fromJson(reader)
                2 -> chartData = chartDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ChartResult(
            chartPrices = chartPrices,
            sale = sale,
            chartData = chartData,
        )
    }

    override fun toJson(writer: JsonWriter, value: ChartResult?) {
        if (value == null) {
            // A null value is rejected, so callers that may hold null wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prices")
        chartPricesAdapter.toJson(writer, value.chartPrices)
        writer.name("sale")
        saleAdapter.toJson(writer, value.sale)
        writer.name("chart_data")
        chartDataAdapter.toJson(writer, value.chartData)
        writer.endObject()
    }

    override fun toString(): String = AdapterNameUtil.build(33, "GeneratedJsonAdapter(ChartResult)", "toString(...)")
}
