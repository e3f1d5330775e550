/*
 * Converts OrderTotals to and from a JSON object with the keys delivery, original and delivered,
 * handing each value to a nested Moshi adapter that is looked up once when the adapter is built.
 * fromJson accepts the keys in any order, keeps the last value if a key repeats and leaves any
 * absent key null. toJson always writes all three keys, passing null fields to the nested adapters
 * as they are. The original and delivered fields share one adapter because both hold
 * OrderOriginalPrice.
 */
package by.dorrinix.catalog.core.api.order

import by.dorrinix.catalog.core.api.payment.FinalPrice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OrderTotalsJsonAdapter(moshi: Moshi) : JsonAdapter<OrderTotals>() {

    /**
     * The order of these names fixes the indices 0, 1 and 2 that fromJson switches on, so
     * reordering them changes which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delivery", "original", "delivered")
    private val deliveryAdapter: JsonAdapter<FinalPrice?> = moshi.adapter(FinalPrice::class.java, emptySet(), "delivery")
    private val originalPriceAdapter: JsonAdapter<OrderOriginalPrice?> = moshi.adapter(
        OrderOriginalPrice::class.java,
        emptySet(),
        "original"
    )

    override fun fromJson(reader: JsonReader): OrderTotals {
        var delivery: FinalPrice? = null
        var original: OrderOriginalPrice? = null
        var delivered: OrderOriginalPrice? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for any other
            // name.
            when (reader.selectName(options)) {
                0 -> delivery = deliveryAdapter.fromJson(reader)
                1 -> original = originalPriceAdapter.fromJson(reader)
                2 -> delivered = originalPriceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Any key missing from the input leaves its field null here.
        return OrderTotals(delivery, original,delivered)
    }

    override fun toJson(writer: JsonWriter, value: OrderTotals?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery")
        deliveryAdapter.toJson(writer, value.delivery)
        writer.name("original")
        originalPriceAdapter.toJson(writer, value.original)
        writer.name("delivered")
        originalPriceAdapter.toJson(writer, value.delivered)
        writer.endObject()
    }

    /**
     * The capacity passed to buildString equals the length of the appended text.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(OrderTotals)") }

}
