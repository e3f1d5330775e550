/*
 * Converts an OrderOriginalPrice to and from a JSON object with the keys "positions", "price",
 * "discount" and "cost". Only two field adapters are fetched from Moshi, since the three
 * PriceContainer fields share one. Unknown keys are skipped on read, missing ones stay null, and
 * toJson writes the keys in the same order as the options list.
 */
package by.dorrinix.catalog.core.api.order

import by.dorrinix.catalog.core.api.payment.FinalPrice
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

internal class OrderOriginalPriceJsonAdapter(moshi: Moshi) : JsonAdapter<OrderOriginalPrice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("positions", "price", "discount", "cost")

    private val positionsAdapter: JsonAdapter<FinalPrice?> = moshi.adapter(
        FinalPrice::class.java, emptySet(), "positions"
    )

    /**
     * Shared by price, discount and cost, which are all PriceContainer; fromJson and toJson pick
     * the field by its key, not by the adapter.
     */
    private val priceAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(
        PriceContainer::class.java, emptySet(), "price"
    )

    override  fun fromJson(reader: JsonReader): OrderOriginalPrice {
        reader.beginObject()
        var positions: FinalPrice? = null
        var price: PriceContainer? = null
        var discount: PriceContainer? = null
        var cost: PriceContainer? = null
        while (reader.hasNext()) {
            // selectName gives the key's position in options; for example "discount" is 2 and
            // lands in discount, even though it is read with priceAdapter.
            when(reader.selectName(options)) {
                0 -> positions = positionsAdapter.fromJson(reader)
                1 -> price = priceAdapter.fromJson(reader)
                2 -> discount = priceAdapter.fromJson(reader)
                3 -> cost = priceAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OrderOriginalPrice(
            positions,
            price,
            discount,
            cost
        )
    }

    override  fun toJson(writer: JsonWriter, value: OrderOriginalPrice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("positions")
        positionsAdapter.toJson(writer, value.positions)

        writer.name("price")
        priceAdapter.toJson(writer, value.price)

        writer.name("discount")
        priceAdapter.toJson(writer, value.discount)

        writer.name("cost")
        priceAdapter.toJson(writer, value.cost)

        writer.endObject()
    }

    /**
     * The first argument, 40, equals the length of the name string that follows.
     */
    override  fun toString(): String = AdapterNameUtil.buildName(40, "GeneratedJsonAdapter(OrderOriginalPrice)", "toString(...)")
}
