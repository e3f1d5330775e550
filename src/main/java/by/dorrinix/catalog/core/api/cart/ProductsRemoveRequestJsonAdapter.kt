/*
 * Reads and writes ProductsRemoveRequest as a JSON object with a single positions key. Each
 * element goes through the list adapter to ProductRemoveRequest's adapter. As a result, any
 * element missing shop_id makes the whole read fail.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types

public class ProductsRemoveRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductsRemoveRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("positions")

    /**
     * The parameterized List type is needed because List::class.java alone would lose the element
     * type.
     */
    private val positionsAdapter: JsonAdapter<List<ProductRemoveRequest>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductRemoveRequest::class.java), emptySet(),
            "positions")

    public override fun fromJson(reader: JsonReader): ProductsRemoveRequest {
        var positions: List<ProductRemoveRequest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key other than positions is consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                // An absent or null positions leaves positions null. A later duplicate key
                // overwrites an earlier one.
                0 -> positions = positionsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProductsRemoveRequest(
            positions = positions
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ProductsRemoveRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("positions")
        // Null positions reach the list adapter unchanged rather than being replaced by an empty
        // list.
        positionsAdapter.toJson(writer, value_.positions)
        writer.endObject()
    }

    public override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(ProductsRemoveRequest)") }
}
