/*
 * Converts between JSON objects and Second values, matching the keys offers_count, min_price and
 * max_price against a fixed options list and handing each value to a nested adapter. fromJson
 * collects the three values in locals and builds Second once the loop ends. toJson writes the same
 * three keys back in the same order. The nested adapters are fetched from the Moshi instance once,
 * at construction, and reused for every call.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import util.AdapterNameUtil

import by.dorrinix.catalog.core.api.price.PriceContainer

class SecondJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Second>() {

    /**
     * The order of these names sets the indexes matched in fromJson: 0 is offers_count, 1 is
     * min_price and 2 is max_price, so reordering them requires reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "offers_count",
        "min_price",
        "max_price"
    )

    private val offersCountAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "offersCount")

    /**
     * One PriceContainer adapter serves both min_price and max_price; the "minPrice" field name passed here
     * is shared by both.
     */
    private val priceAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(
        PriceContainer::class.java, emptySet(), "minPrice")

    override fun fromJson(reader: JsonReader): Second {
        reader.f()

        // A key missing from the input leaves its local at null, so Second is built with null for
        // it; a repeated key overwrites the earlier value.
        var offersCount: Int? = null
        var minPrice: PriceContainer? = null
        var maxPrice: PriceContainer? = null

        while (reader.w()) {
            when (reader.J0(options)) {
                0 -> offersCount = offersCountAdapter.fromJson(reader)
                1 -> minPrice = priceAdapter.fromJson(reader)
                2 -> maxPrice = priceAdapter.fromJson(reader)
                -1 -> {
                    reader.L0()
                    reader.M0()
                }
            }
        }

        reader.p()

        return Second(
            offersCount = offersCount,
            minPrice = minPrice,
            maxPrice = maxPrice
        )
    }

    override fun toJson(writer: JsonWriter, value_: Second?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.f()
        writer.x0("offers_count")
        offersCountAdapter.toJson(writer, value_.offersCount)
        writer.x0("min_price")
        priceAdapter.toJson(writer, value_.minPrice)
        writer.x0("max_price")
        priceAdapter.toJson(writer, value_.maxPrice)
        writer.u()
    }

    override fun toString(): String =
        AdapterNameUtil.buildName(28, "GeneratedJsonAdapter(Second)", "toString(...)")

}
