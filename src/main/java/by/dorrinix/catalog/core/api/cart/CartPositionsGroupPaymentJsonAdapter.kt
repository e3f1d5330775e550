/*
 * Translates CartPositionsGroupPayment to and from JSON with Moshi, using six field adapters
 * created from the Moshi instance at construction. fromJson accepts keys in any order, sends each
 * to the matching adapter by its index in options, keeps the results in nullable locals and builds
 * the payment after the loop. toJson writes all eight keys in one fixed order. The JSON key cost
 * maps to the property total in both directions.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2

import credit.Credit

import util.AdapterNameUtil

class CartPositionsGroupPaymentJsonAdapter(moshi: Moshi) : JsonAdapter<CartPositionsGroupPayment>() {
    /**
     * Eight names but six adapters: positions 0 to 2 (price, discount, cost) share priceAdapter,
     * so their when branches differ only in which local they fill.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("price", "discount", "cost", "quantity", "online", "minipay", "cashback", "credits")

    val priceAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(PriceContainer::class.java, emptySet(), "price")

    val quantityAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    val onlineAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "online")

    val minipayAdapter: JsonAdapter<CartPositionsMinipayPayment?> = moshi.adapter(
        CartPositionsMinipayPayment::class.java, emptySet(), "minipay")

    val cashbackAdapter: JsonAdapter<CartPositionsPaymentCashback?> = moshi.adapter(CartPositionsPaymentCashback::class.java, emptySet(), "cashback")

    val creditsAdapter: JsonAdapter<List<Credit>?> = moshi.adapter(b_2.l1(MutableList::class.java, Credit::class.java), emptySet(), "credits")

    override fun fromJson(reader: JsonReader): CartPositionsGroupPayment {
        reader.f()
        var priceValue: PriceContainer? = null
        var priceValue1: PriceContainer? = null
        var priceValue2: PriceContainer? = null
        var quantityValue: Int? = null
        var onlineValue: Boolean? = null
        var minipayValue: CartPositionsMinipayPayment? = null
        var cashbackValue: CartPositionsPaymentCashback? = null
        // Each local stays null until its key appears, so missing keys give null constructor
        // arguments; a repeated key keeps the last value read.
        var creditsValue: List<Credit>? = null
        while (reader.w()) {
            when (reader.J0(options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }

                0 -> priceValue = priceAdapter.fromJson(reader)
                1 -> priceValue1 = priceAdapter.fromJson(reader)
                // Index 2 is the JSON key cost; its value becomes the third constructor argument,
                // the property total.
                2 -> priceValue2 = priceAdapter.fromJson(reader)
                3 -> quantityValue = quantityAdapter.fromJson(reader)
                4 -> onlineValue = onlineAdapter.fromJson(reader)
                5 -> minipayValue = minipayAdapter.fromJson(reader)
                6 -> cashbackValue = cashbackAdapter.fromJson(reader)
                7 -> creditsValue = creditsAdapter.fromJson(reader)
            }
        }
        reader.p()
        // Positional arguments must follow the declaration order: price, discount, total,
        // quantity, online, minipay, cashback, credits.
        return CartPositionsGroupPayment(priceValue, priceValue1, priceValue2, quantityValue, onlineValue, minipayValue,
            cashbackValue, creditsValue)
    }

    override fun toJson(writer: JsonWriter, value_: CartPositionsGroupPayment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("price")
        priceAdapter.toJson(writer, value_.price)
        writer.x0("discount")
        priceAdapter.toJson(writer, value_.discount)
        writer.x0("cost")
        // The total property is written under the key cost, mirroring how fromJson reads index 2.
        priceAdapter.toJson(writer, value_.total)
        writer.x0("quantity")
        quantityAdapter.toJson(writer, value_.quantity)
        writer.x0("online")
        onlineAdapter.toJson(writer, value_.online)
        writer.x0("minipay")
        minipayAdapter.toJson(writer, value_.minipay)
        writer.x0("cashback")
        cashbackAdapter.toJson(writer, value_.cashback)
        writer.x0("credits")
        creditsAdapter.toJson(writer, value_.credits)
        writer.u()
    }

    override fun toString(): String {
        // 47 equals the character count of the name string passed next.
        return AdapterNameUtil.build(47, "GeneratedJsonAdapter(CartPositionsGroupPayment)", "toString(...)")
    }
}
