/*
 * Maps Accessory to and from a JSON object for Moshi, translating between the snake_case keys
 * shop_id and position_id and the Kotlin property names. Eight delegate adapters are resolved from
 * Moshi once at construction. fromJson dispatches on the matched key index to fill locals and
 * builds the Accessory at the end, while toJson writes all eight keys in a fixed order. A null
 * Accessory passed to toJson throws.
 */
package by.dorrinix.catalog.core.api.accessories

import by.dorrinix.catalog.core.api.product.ProductPriceOffers
import by.dorrinix.catalog.core.api.product.ProductPrices
import by.dorrinix.catalog.core.api.product.Sale
import by.dorrinix.catalog.core.api.product.Sticker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
internal class AccessoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Accessory>() {
    /**
     * selectName returns the index of the matched key in this list, 0 for target through 7 for
     * offers, and -1 for anything else; the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target", "product", "stickers", "shop_id", "position_id", "prices", "sale", "offers")

    private val targetAdapter: JsonAdapter<AccessoryTarget?> =
        moshi.adapter(AccessoryTarget::class.java, emptySet(), "target")

    private val productAdapter: JsonAdapter<AccessoryProduct?> =
        moshi.adapter(AccessoryProduct::class.java, emptySet(), "product")

    /**
     * A parameterized List<Sticker> type is built so Moshi resolves a list adapter that delegates
     * each element to the Sticker adapter.
     */
    private val stickersAdapter: JsonAdapter<List<Sticker>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Sticker::class.java),
            emptySet(),
            "stickers"
        )

    /**
     * javaObjectType selects the boxed java.lang.Long, matching the nullable Long? property,
     * instead of the primitive long.
     */
    private val shopIdAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "shopId")

    private val positionIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "positionId")

    private val pricesAdapter: JsonAdapter<ProductPrices?> =
        moshi.adapter(ProductPrices::class.java, emptySet(), "prices")

    private val saleAdapter: JsonAdapter<Sale?> =
        moshi.adapter(Sale::class.java, emptySet(), "sale")

    private val offersAdapter: JsonAdapter<ProductPriceOffers?> =
        moshi.adapter(ProductPriceOffers::class.java, emptySet(), "offers")

    /**
     * A JSON object such as {"shop_id": 5, "extra": 1} produces an Accessory with shopId 5 and
     * every other field null, and the extra key is skipped.
     */
    override fun fromJson(reader: JsonReader): Accessory? {
        var target: AccessoryTarget? = null
        var product: AccessoryProduct? = null
        var stickers: List<Sticker>? = null
        var shopId: Long? = null
        var positionId: String? = null
        var prices: ProductPrices? = null
        var sale: Sale? = null
        var offers: ProductPriceOffers? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> target = targetAdapter.fromJson(reader)
                1 -> product = productAdapter.fromJson(reader)
                2 -> stickers = stickersAdapter.fromJson(reader)
                3 -> shopId = shopIdAdapter.fromJson(reader)
                4 -> positionId = positionIdAdapter.fromJson(reader)
                5 -> prices = pricesAdapter.fromJson(reader)
                6 -> sale = saleAdapter.fromJson(reader)
                7 -> offers = offersAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Accessory(
            target = target,
            product = product,
            stickers = stickers,
            shopId = shopId,
            positionId = positionId,
            prices = prices,
            sale = sale,
            offers = offers
        )
    }

    override fun toJson(writer: JsonWriter, value: Accessory?) {
        val value_ = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("target")
        targetAdapter.toJson(writer, value_.target)
        writer.name("product")
        productAdapter.toJson(writer, value_.product)
        writer.name("stickers")
        stickersAdapter.toJson(writer, value_.stickers)
        // Keys written here must match the options list, so that output parsed by fromJson lands
        // in the same properties.
        writer.name("shop_id")
        shopIdAdapter.toJson(writer, value_.shopId)
        writer.name("position_id")
        positionIdAdapter.toJson(writer, value_.positionId)
        writer.name("prices")
        pricesAdapter.toJson(writer, value_.prices)
        writer.name("sale")
        saleAdapter.toJson(writer, value_.sale)
        writer.name("offers")
        offersAdapter.toJson(writer, value_.offers)
        writer.endObject()
    }

    /**
     * 31 = 21 for the prefix + 9 for Accessory + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("Accessory")
        append(')')
    }
}
