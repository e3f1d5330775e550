/*
 * Converts CartPositionTotalPrice to and from a JSON object with the keys price, discount, cost,
 * delivery and positions, any of which may be absent or null. One PriceContainer adapter serves
 * the first four keys, and a FinalPrice adapter serves the last. fromJson records in a bit mask
 * which keys were seen. It calls the constructor directly when all five were seen, and otherwise
 * passes the mask to a cached default-arguments constructor. toJson writes all five keys in order.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.payment.FinalPrice
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CartPositionTotalPriceJsonAdapter(moshi: Moshi) : JsonAdapter<CartPositionTotalPrice>() {
    /**
     * Branch n in fromJson corresponds to the nth name here and to mask bit 1 shl n.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "price", "discount", "cost", "delivery", "positions")

    val priceContainerAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(PriceContainer::class.java,
        emptySet(), "price")
    val finalPriceAdapter: JsonAdapter<FinalPrice?> = moshi.adapter(FinalPrice::class.java,
        emptySet(), "positionsPrice")
    override fun toString(): String = "GeneratedJsonAdapter(CartPositionTotalPrice)"

    /**
     * Set the first time the defaults path runs and reused afterwards; concurrent first calls may
     * each look it up.
     */
    @Volatile
    var cachedConstructor: Constructor<CartPositionTotalPrice>? = null

    override fun fromJson(reader: JsonReader): CartPositionTotalPrice {
        var price: PriceContainer? = null
        var discount: PriceContainer? = null
        var cost: PriceContainer? = null
        var delivery: PriceContainer? = null
        var positionsPrice: FinalPrice? = null
        var localMask = -1
        reader.beginObject()
        // Each read field clears its bit so the default-arguments constructor uses the read value.
        while (reader.hasNext()) {
            // A JSON null still clears the field's bit, so null is passed explicitly; because
            // every default here is null, the result is the same. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    price = priceContainerAdapter.fromJson(reader)
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    discount = priceContainerAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    cost = priceContainerAdapter.fromJson(reader)
                    localMask = localMask and 4.inv()
                }
                3 -> {
                    delivery = priceContainerAdapter.fromJson(reader)
                    localMask = localMask and 8.inv()
                }
                4 -> {
                    positionsPrice = finalPriceAdapter.fromJson(reader)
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
        // 0x1f.inv() means bits 1, 2, 4, 8 and 0x10 were all cleared, that is, every key was seen.
        if (localMask == 0x1f.inv()) {
            @Suppress("UNCHECKED_CAST")
            return CartPositionTotalPrice(
                price = price,
                discount = discount,
                cost = cost,
                delivery = delivery,
                positionsPrice = positionsPrice
            )
        } else {
            val localConstructor = this.cachedConstructor
            val constructor =
                localConstructor ?: CartPositionTotalPrice::class.java.getDeclaredConstructor(
                    PriceContainer::class.java,
                    PriceContainer::class.java,
                    PriceContainer::class.java,
                    PriceContainer::class.java,
                    FinalPrice::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.cachedConstructor = it }
            // Example: if only price and cost are present, the mask is -1 and 1.inv() and 4.inv(),
            // which is 5.inv(). Bits 2, 8 and 0x10 stay set, so discount, delivery and
            // positionsPrice take their null defaults.
            return constructor.newInstance(
                price,
                discount,
                cost,
                delivery,
                positionsPrice,
                localMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CartPositionTotalPrice?) {
        // Accepts non-null values only; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("price")
        priceContainerAdapter.toJson(writer, value_.price)
        writer.name("discount")
        priceContainerAdapter.toJson(writer, value_.discount)
        writer.name("cost")
        priceContainerAdapter.toJson(writer, value_.cost)
        writer.name("delivery")
        priceContainerAdapter.toJson(writer, value_.delivery)
        writer.name("positions")
        finalPriceAdapter.toJson(writer, value_.positionsPrice)
        writer.endObject()
    }
}
