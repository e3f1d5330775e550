/*
 * Turns a JSON object into a NewPositionPrice and back, reading only the "price" key and handing
 * the nested value to the Moshi adapter for PriceContainer. Reading takes one pass over the
 * object's names, and writing always emits that single key.
 */
package by.dorrinix.catalog.core.api.checkout

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class NewPositionPriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewPositionPrice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("price")

    private val nullablePriceContainerAdapter: JsonAdapter<PriceContainer?> =
        moshi.adapter(PriceContainer::class.java, emptySet(), "price")

    override fun fromJson(reader: JsonReader): NewPositionPrice {
        reader.beginObject()
        var price: PriceContainer? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 is "price". A repeated key
            // overwrites the earlier value, and a missing key leaves price null.
            when (reader.selectName(options)) {
                0 -> price = nullablePriceContainerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped together with their value, so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NewPositionPrice(price = price)
    }

    override fun toJson(writer: JsonWriter, value_: NewPositionPrice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        nullablePriceContainerAdapter.toJson(writer, value_.price)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"NewPositionPrice"})"
}
