/*
 * Reads and writes ProductsQuantityRequest as a JSON object with a single positions key. The list
 * adapter is built once from the Moshi instance. It delegates each element to whatever adapter
 * Moshi supplies for ProductQuantityRequest.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types

public class ProductsQuantityRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductsQuantityRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("positions")

    /**
     * Types.newParameterizedType describes List<ProductQuantityRequest> at runtime so Moshi can
     * find an element adapter.
     */
    private val positionsAdapter: JsonAdapter<List<ProductQuantityRequest>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductQuantityRequest::class.java), emptySet(),
            "positions")

    public override fun fromJson(reader: JsonReader): ProductsQuantityRequest {
        var positions: List<ProductQuantityRequest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If positions is absent or null, the result holds a null list rather than an
                // empty one. If the key repeats, the last value wins.
                0 -> positions = positionsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProductsQuantityRequest(
            positions = positions
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ProductsQuantityRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("positions")
        // A null list is passed on as is; whether the key then appears depends on the writer's
        // serializeNulls.
        positionsAdapter.toJson(writer, value_.positions)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(ProductsQuantityRequest)") }
}
