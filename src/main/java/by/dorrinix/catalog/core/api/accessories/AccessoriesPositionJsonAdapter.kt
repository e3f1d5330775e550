/*
 * Reads and writes AccessoriesPosition as a JSON object for Moshi, with one delegate adapter per
 * property created in the constructor. fromJson collects the four values into locals, skipping
 * keys it does not know, and then builds the object. toJson always emits the four keys in
 * declaration order. A null value passed to toJson throws instead of writing null.
 */
package by.dorrinix.catalog.core.api.accessories

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
internal class AccessoriesPositionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccessoriesPosition>() {
    /**
     * The positionId key is matched exactly as written, unlike the snake-case position_id used by
     * AccessoryJsonAdapter; selectName returns 0 to 3 in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product", "shop", "price", "positionId")

    private val productAdapter: JsonAdapter<AccessoryProduct?> =
        moshi.adapter(AccessoryProduct::class.java, emptySet(), "product")

    private val shopAdapter: JsonAdapter<AccessoryShop?> =
        moshi.adapter(AccessoryShop::class.java, emptySet(), "shop")

    private val priceAdapter: JsonAdapter<PriceContainer?> =
        moshi.adapter(PriceContainer::class.java, emptySet(), "price")

    private val positionIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "positionId")

    /**
     * Missing keys leave their local null, so an empty object {} yields an AccessoriesPosition
     * with all four fields null.
     */
    override fun fromJson(reader: JsonReader): AccessoriesPosition? {
        var product: AccessoryProduct? = null
        var shop: AccessoryShop? = null
        var price: PriceContainer? = null
        var positionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> product = productAdapter.fromJson(reader)
                1 -> shop = shopAdapter.fromJson(reader)
                2 -> price = priceAdapter.fromJson(reader)
                3 -> positionId = positionIdAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AccessoriesPosition(
            product = product,
            shop = shop,
            price = price,
            positionId = positionId
        )
    }

    override fun toJson(writer: JsonWriter, value: AccessoriesPosition?) {
        val value_ = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("product")
        productAdapter.toJson(writer, value_.product)
        writer.name("shop")
        shopAdapter.toJson(writer, value_.shop)
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("positionId")
        positionIdAdapter.toJson(writer, value_.positionId)
        writer.endObject()
    }

    /**
     * 41 = 21 for the prefix + 19 for AccessoriesPosition + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("AccessoriesPosition")
        append(')')
    }
}
