/*
 * Converts CartPositionRequest to and from a JSON object with the keys shop_id, product_id,
 * product_key, position_id and quantity. It uses one Moshi adapter per value type, each built once
 * in the constructor. fromJson collects the values into locals. It then calls the constructor
 * directly, or, when quantity was absent, it calls a default-arguments constructor found by
 * reflection and kept in cachedConstructor. toJson writes the same five keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CartPositionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CartPositionRequest>() {
    /**
     * Each name's index in this list is the branch number matched in fromJson, so reordering the
     * names changes which field each key fills.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "shop_id", "product_id", "product_key", "position_id", "quantity")

    val shopIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "shopId")
    val productIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "productId")
    /**
     * Serves both product_key and position_id, since both hold strings.
     */
    val productKeyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "productKey")
    /**
     * Reads and writes the JSON key quantity into the amount property.
     */
    val amountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "amount")
    override fun toString(): String = "GeneratedJsonAdapter(CartPositionRequest)"

    /**
     * Filled the first time the defaults path runs. If two threads race, the
     * getDeclaredConstructor lookup is only repeated and an equal result is stored.
     */
    @Volatile
    var cachedConstructor: Constructor<CartPositionRequest>? = null

    override fun fromJson(reader: JsonReader): CartPositionRequest {
        var shopId: Long? = null
        var amount: Int = 0
        // All bits start set, and only bit 0x10 (amount) is ever cleared, so after the loop the
        // mask is either -1 or 0x10.inv().
        var localMask = -1
        reader.beginObject()
        var productId: Long? = null
        var productKey: String? = null
        var positionId: String? = null
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value. A JSON null for shop_id,
            // product_key, position_id or quantity throws, while product_id accepts null.
            when (reader.selectName(options)) {
                0 -> shopId = shopIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shopId", "shop_id", reader)
                1 -> productId = productIdAdapter.fromJson(reader)
                2 -> productKey = productKeyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productKey", "product_key", reader)
                3 -> positionId = productKeyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("positionId", "position_id", reader)
                4 -> {
                    amount = amountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amount", "quantity", reader)
                    // Clear the bit so the default-arguments constructor uses the read value.
                    localMask = localMask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with quantity present, -1 and 0x10.inv() equals 0x10.inv(), so amount is passed
        // directly. Without quantity the mask stays -1 and the else branch runs.
        if (localMask == 0x10.inv()) {
            @Suppress("UNCHECKED_CAST")
            return CartPositionRequest(
                shopId = shopId ?: throw Util.missingProperty("shopId", "shop_id", reader),
                productId = productId,
                productKey = productKey ?:
                    throw Util.missingProperty("productKey", "product_key", reader),
                positionId = positionId ?:
                    throw Util.missingProperty("positionId", "position_id", reader),
                amount = amount
            )
        } else {
            val localConstructor = this.cachedConstructor
            // The parameter types are the five properties, then the Int bit mask and the marker.
            // They must match the class's default-arguments constructor, or the lookup fails.
            val constructor =
                localConstructor ?: CartPositionRequest::class.java.getDeclaredConstructor(
                    Long::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.cachedConstructor = it }
            // The required-field checks run only after endObject, so an absent field is reported
            // once the whole object has been consumed. The mask with bit 0x10 set makes the
            // constructor substitute amount's default, and the trailing null fills the marker
            // slot.
            return constructor.newInstance(
                shopId ?: throw Util.missingProperty("shopId", "shop_id", reader),
                productId,
                productKey ?: throw Util.missingProperty("productKey", "product_key", reader),
                positionId ?: throw Util.missingProperty("positionId", "position_id", reader),
                amount,
                localMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CartPositionRequest?) {
        // Accepts non-null values only; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("shop_id")
        shopIdAdapter.toJson(writer, value_.shopId)
        writer.name("product_id")
        // productId may be null and is handed to its nullable adapter as is.
        productIdAdapter.toJson(writer, value_.productId)
        writer.name("product_key")
        productKeyAdapter.toJson(writer, value_.productKey)
        writer.name("position_id")
        productKeyAdapter.toJson(writer, value_.positionId)
        writer.name("quantity")
        amountAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
