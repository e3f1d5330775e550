/*
 * Converts CartPositionsMinipayPayment to and from a JSON object with the keys price and term. The
 * price object is handled by Moshi's adapter for PriceContainer, and term by a nullable Int
 * adapter. fromJson ignores unknown keys, keeps the last value of a repeated key and leaves
 * missing keys null.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartPositionsMinipayPaymentJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartPositionsMinipayPayment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("price", "term")

    private val priceAdapter: JsonAdapter<PriceContainer?> =
        moshi.adapter(PriceContainer::class.java, emptySet(), "price")

    /**
     * The boxed Int type lets a JSON null or a missing term stay null instead of being read as a
     * primitive int.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "term")

    override fun fromJson(reader: JsonReader): CartPositionsMinipayPayment {
        var price: PriceContainer? = null
        var term: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = priceAdapter.fromJson(reader)
                1 -> term = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built directly with named arguments, so every call returns a new instance, even for an
        // empty object.
        return CartPositionsMinipayPayment(price = price, term = term)
    }

    override fun toJson(writer: JsonWriter, value_: CartPositionsMinipayPayment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("term")
        integerAdapter.toJson(writer, value_.term)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CartPositionsMinipayPayment)"
}
