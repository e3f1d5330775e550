/*
 * Converts MergeProductRequest to and from a JSON object with the keys product_id, shop_id,
 * position_id, product_key and quantity. fromJson matches each name against options and reads the
 * value with one of three per-type adapters. It collects the five values in local variables before
 * calling the constructor. toJson writes the same five keys in a fixed order. Keys absent from the
 * input leave their field null.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MergeProductRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MergeProductRequest>() {
    /**
     * The position of each name fixes the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "shop_id", "position_id",
        "product_key", "quantity"
    )

    private val productIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "productId")

    private val positionIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "positionId")

    private val quantityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "quantity")

    override fun fromJson(reader: JsonReader): MergeProductRequest {
        var productId: Long? = null
        var shopId: Long? = null
        var positionId: String? = null
        var productKey: String? = null
        var quantity: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one; for example,
            // {"quantity":1,"quantity":3} yields quantity 3.
            when (reader.selectName(options)) {
                0 -> productId = productIdAdapter.fromJson(reader)
                1 -> shopId = productIdAdapter.fromJson(reader)
                2 -> positionId = positionIdAdapter.fromJson(reader)
                3 -> productKey = positionIdAdapter.fromJson(reader)
                4 -> quantity = quantityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace so that an enclosing reader, such as a list adapter,
        // continues after this object.
        reader.endObject()
        return MergeProductRequest(
            productId, shopId, positionId, productKey, quantity
        )
    }

    override fun toJson(writer: JsonWriter, value: MergeProductRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("product_id")
        productIdAdapter.toJson(writer, value.productId)
        writer.name("shop_id")
        productIdAdapter.toJson(writer, value.shopId)
        writer.name("position_id")
        positionIdAdapter.toJson(writer, value.positionId)
        writer.name("product_key")
        positionIdAdapter.toJson(writer, value.productKey)
        writer.name("quantity")
        quantityAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MergeProductRequest").append(')')
    }
}
