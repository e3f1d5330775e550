/*
 * Converts ProductQuantityRequest to and from JSON. It matches the four known keys by index
 * against a name table and delegates each value to a boxed Long, String or Int adapter obtained
 * from Moshi at construction. fromJson collects values into locals and builds the request once the
 * object is closed. toJson writes the four keys back in the same order.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("RedundantVisibilityModifier")
public class ProductQuantityRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ProductQuantityRequest>() {
    /**
     * Indexes 0 to 3 here must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("product_id", "shop_id", "position_id", "quantity")

    /**
     * Shared by productId and shopId. Boxed so that null values pass through.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "productId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "positionId")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    /**
     * Absent keys leave their field null, and unknown keys are skipped. For {"quantity": 3, "x":
     * true}, only quantity is set, to 3, and the other three fields stay null.
     */
    public override fun fromJson(reader: JsonReader): ProductQuantityRequest {
        var productIdProperty: Long? = null
        var shopIdProperty: Long? = null
        var positionIdProperty: String? = null
        var quantityProperty: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productIdProperty = longAdapter.fromJson(reader)
                1 -> shopIdProperty = longAdapter.fromJson(reader)
                2 -> positionIdProperty = stringAdapter.fromJson(reader)
                3 -> quantityProperty = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProductQuantityRequest(
                productId = productIdProperty, 
                shopId = shopIdProperty, 
                positionId = positionIdProperty, 
                quantity = quantityProperty
        )
    }

    /**
     * A null request is rejected rather than written. Otherwise all four keys are always named,
     * and null values are emitted only if the writer serializes nulls.
     */
    public override fun toJson(writer: JsonWriter, value_: ProductQuantityRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        longAdapter.toJson(writer, value_.productId)
        writer.name("shop_id")
        longAdapter.toJson(writer, value_.shopId)
        writer.name("position_id")
        stringAdapter.toJson(writer, value_.positionId)
        writer.name("quantity")
        integerAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ProductQuantityRequest)"
}
