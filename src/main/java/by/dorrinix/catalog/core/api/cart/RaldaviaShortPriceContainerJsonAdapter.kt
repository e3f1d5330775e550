/*
 * Converts RaldaviaShortPriceContainer to and from JSON. It reads term directly and hands
 * per_month_payment to the adapter Moshi supplies for PriceContainer. Keys are matched by index in
 * any order and unknown ones are skipped, while writing always emits term before
 * per_month_payment.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RaldaviaShortPriceContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RaldaviaShortPriceContainer>() {

    /**
     * Index 0 is term and 1 is per_month_payment, which the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("term", "per_month_payment")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "term")
    /**
     * The PriceContainer adapter is looked up once per instance, so its own rules govern the
     * nested object in both directions.
     */
    private val priceContainerAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(
        PriceContainer::class.java, emptySet(), "perMonthPayment")

    /**
     * An empty object leaves both term and perMonthPayment null, and a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): RaldaviaShortPriceContainer {
        var term: Int? = null
        var perMonthPayment: PriceContainer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> term = intAdapter.fromJson(reader)
                1 -> perMonthPayment = priceContainerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RaldaviaShortPriceContainer(
            term = term,
            perMonthPayment = perMonthPayment
        )
    }

    /**
     * A null argument throws before any output, so no partial object is left in the writer.
     */
    override fun toJson(writer: JsonWriter, value: RaldaviaShortPriceContainer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("term")
        intAdapter.toJson(writer, value.term)
        writer.name("per_month_payment")
        priceContainerAdapter.toJson(writer, value.perMonthPayment)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 46) {
        append("GeneratedJsonAdapter(")
        append("RaldaviaShortPriceContainer")
        append(')')
    }
}
