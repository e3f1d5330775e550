/*
 * Converts CartPositionsGroupShipping to and from a JSON object with the keys term and items.
 * fromJson reads keys in any order, leaves a missing key null, lets a repeated key overwrite the
 * earlier value and skips unknown keys. The items array is handed to Moshi's adapter for a List of
 * CartPositionsShippingItem. toJson always writes both names in the same order.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CartPositionsGroupShippingJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartPositionsGroupShipping>() {
    private val options = JsonReader.Options.of(
        "term",
        "items"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "term"
    )

    /**
     * Types.newParameterizedType keeps the element type, so each array entry is read by the
     * adapter Moshi supplies for CartPositionsShippingItem.
     */
    private val listAdapter: JsonAdapter<List<CartPositionsShippingItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CartPositionsShippingItem::class.java), emptySet(), "items")

    /**
     * Never returns null: an object with no known keys still yields an instance with both
     * properties null.
     */
    override fun fromJson(reader: JsonReader): CartPositionsGroupShipping {
        var term: String? = null
        var items: List<CartPositionsShippingItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> term = stringAdapter.fromJson(reader)
                1 -> items = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CartPositionsGroupShipping(
            term = term,
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value_: CartPositionsGroupShipping?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("term")
        stringAdapter.toJson(writer, value_.term)
        writer.name("items")
        listAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CartPositionsGroupShipping)"
}
