/*
 * Reads and writes the sale model while keeping the Kotlin default for isOnSale. fromJson records
 * the four values and clears a mask bit if "on_sale" is present. With the key present it calls the
 * normal constructor; without it, it uses the defaults constructor, found by reflection and cached
 * on first use. toJson writes every key.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ShopProductSaleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopProductSale>() {
    /**
     * Looked up at most once per adapter in the usual case; volatile so other threads see the
     * cached constructor, and a race just repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ShopProductSale>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("on_sale", "on_sale_discount", "subscribed", "can_be_subscribed")

    /**
     * One Boolean adapter serves on_sale, subscribed and can_be_subscribed, since they share a
     * type.
     */
    private val isOnSaleAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOnSale")

    private val onSaleDiscountAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "onSaleDiscount")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ShopProductSale").append(')')
    }

    override fun fromJson(reader: JsonReader): ShopProductSale {
        // Bit 0 stays set while "on_sale" is absent, so its default value is used
        var mask0 = -1
        var isOnSale: Boolean? = null
        var onSaleDiscount: Int? = null
        var subscribed: Boolean? = null
        var canBeSubscribed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isOnSale = isOnSaleAdapter.fromJson(reader)
                    // -2 is -1 with bit 0 cleared (...11110), meaning "on_sale" was supplied, so
                    // an explicit null is kept instead of turning into false.
                    mask0 = -2
                }
                1 -> onSaleDiscount = onSaleDiscountAdapter.fromJson(reader)
                // Missing "subscribed" or "can_be_subscribed" stays null, because those parameters
                // have no default.
                2 -> subscribed = isOnSaleAdapter.fromJson(reader)
                3 -> canBeSubscribed = isOnSaleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only isOnSale has a default, so -2 means the direct constructor already has every
        // argument it needs.
        if (mask0 == -2) {
            return ShopProductSale(
                isOnSale = isOnSale,
                onSaleDiscount = onSaleDiscount,
                subscribed = subscribed,
                canBeSubscribed = canBeSubscribed
            )
        } else {
            // Synthetic defaults constructor fills in the missing "on_sale"
            val localConstructor: Constructor<ShopProductSale> = this.constructorRef
                ?: ShopProductSale::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With mask -1, {"on_sale_discount":10} yields isOnSale false, while {"on_sale":null}
            // takes the other branch and keeps null; the final null fills the marker parameter.
            return localConstructor.newInstance(isOnSale, onSaleDiscount, subscribed, canBeSubscribed, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ShopProductSale?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("on_sale")
        // All four keys are always emitted, and nulls go to the Boolean and Int adapters as they
        // are.
        isOnSaleAdapter.toJson(writer, value.isOnSale)
        writer.name("on_sale_discount")
        onSaleDiscountAdapter.toJson(writer, value.onSaleDiscount)
        writer.name("subscribed")
        isOnSaleAdapter.toJson(writer, value.subscribed)
        writer.name("can_be_subscribed")
        isOnSaleAdapter.toJson(writer, value.canBeSubscribed)
        writer.endObject()
    }
}
