/*
 * Reads and writes ChartData as a JSON object with currency and items keys. It uses a String
 * adapter and a List<ChartItem> adapter, both fetched from Moshi once at construction. Each
 * element of items is handled by whatever adapter Moshi resolves for ChartItem.
 */
package by.dorrinix.catalog.core.api.chart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterNameUtil

class ChartDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChartData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "items")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "currency")

    /**
     * The parameterized type is built so that Moshi returns an adapter for a list of ChartItem
     * rather than for a raw List.
     */
    private val listAdapter: JsonAdapter<List<ChartItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ChartItem::class.java), kotlin.collections.emptySet(), "items")

    override fun fromJson(reader: JsonReader): ChartData {
        reader.beginObject()
        var currency: String? = null
        var items: List<ChartItem>? = null
        while (reader.hasNext()) {
            // Index 0 is currency and 1 is items. Any other key gives -1, and both its name and
            // its value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> currency = stringAdapter.fromJson(reader)
                1 -> items = listAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ChartData(
            currency = currency,
            items = items,
        )
    }

    override fun toJson(writer: JsonWriter, value: ChartData?) {
        // Null is rejected here, so callers that must write a null ChartData wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("items")
        listAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = AdapterNameUtil.build(31, "GeneratedJsonAdapter(ChartData)", "toString(...)")
}
