/*
 * Converts ProductRemoveRequest to and from a JSON object with the keys product_id, shop_id and
 * position_id. The per-field adapters are obtained from the Moshi instance once, at construction.
 * fromJson then walks the object in a single pass, matches each key to its index in options, and
 * hands the value to the matching adapter. toJson writes all three keys in a fixed order. Only
 * shop_id is required: it must be present and must not be null.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class ProductRemoveRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ProductRemoveRequest>() {
    /**
     * The order of these names fixes the indices 0, 1 and 2 that fromJson's when branches on, so
     * reordering them would mix up the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "shop_id", "position_id")

    /**
     * javaObjectType requests the boxed Long, so a JSON null is read as a null productId.
     */
    private val productIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "productId")

    private val shopIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "shopId")

    private val positionIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "positionId")

    public override fun fromJson(reader: JsonReader): ProductRemoveRequest {
        var productId: Long? = null
        var shopId: Long? = null
        var positionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productId = productIdAdapter.fromJson(reader)
                // An explicit "shop_id": null fails here with an unexpected-null error naming both
                // the property and its JSON key.
                1 -> shopId = shopIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopId", "shop_id", reader)
                2 -> positionId = positionIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If shop_id never appeared, shopId is still null and construction fails with a
        // missing-property error. A repeated key keeps its last value.
        return ProductRemoveRequest(
            productId = productId,
            shopId = shopId ?: throw Util.missingProperty("shopId", "shop_id", reader),
            positionId = positionId
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ProductRemoveRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        // Whether a null productId or positionId shows up in the output depends on the writer's
        // serializeNulls setting.
        productIdAdapter.toJson(writer, value_.productId)
        writer.name("shop_id")
        shopIdAdapter.toJson(writer, value_.shopId)
        writer.name("position_id")
        positionIdAdapter.toJson(writer, value_.positionId)
        writer.endObject()
    }

    /**
     * The capacity 42 is exactly the length of the text appended.
     */
    public override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(ProductRemoveRequest)") }
}
