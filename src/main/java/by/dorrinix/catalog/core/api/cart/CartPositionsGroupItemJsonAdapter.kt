/*
 * Converts JSON objects to and from CartPositionsGroupItem with Moshi, using field adapters
 * fetched from the Moshi instance at construction. fromJson sends each key, by its place in
 * options, to an adapter, keeps the results in nullable locals and builds the item after the loop;
 * toJson writes the nine keys in a fixed order. options and the literal names in toJson hold the
 * same nine keys, so a renamed key must change in both places.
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

class CartPositionsGroupItemJsonAdapter(moshi: Moshi) : JsonAdapter<CartPositionsGroupItem>() {
    /**
     * Order matters: the when in fromJson picks a field by position here, so index 0 is id and 8
     * is product; inserting a name shifts every later branch.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("id", "price", "discount", "cost", "installments", "credits", "quantity", "position", "product")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One price adapter serves three fields: price, discount and cost all hold PriceContainer
     * values.
     */
    val priceAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(PriceContainer::class.java, emptySet(), "price")

    val installmentsAdapter: JsonAdapter<List<CartItemInstallment>?> = moshi.adapter(b_2.l1(MutableList::class.java, CartItemInstallment::class.java), emptySet(), "installments")

    val creditsAdapter: JsonAdapter<List<Credit>?> = moshi.adapter(b_2.l1(MutableList::class.java, Credit::class.java), emptySet(), "credits")

    /**
     * javaObjectType gives the boxed Integer, so quantity can carry null instead of a primitive
     * int.
     */
    val quantityAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    val positionAdapter: JsonAdapter<CartPositionItem?> = moshi.adapter(CartPositionItem::class.java, emptySet(), "position")

    val productAdapter: JsonAdapter<CartItemPosition?> = moshi.adapter(CartItemPosition::class.java, emptySet(), "product")

    override fun fromJson(reader: JsonReader): CartPositionsGroupItem {
        reader.f()
        // All locals start null, so any key missing from the JSON reaches the constructor as null;
        // a key seen twice keeps its last value.
        var stringValue: String? = null
        var priceValue: PriceContainer? = null
        var priceValue1: PriceContainer? = null
        var priceValue2: PriceContainer? = null
        var installmentsValue: List<CartItemInstallment>? = null
        var creditsValue: List<Credit>? = null
        var quantityValue: Int? = null
        var positionValue: CartPositionItem? = null
        var productValue: CartItemPosition? = null
        while (reader.w()) {
            // A -1 result sets no local, so such a key changes nothing in the returned item.
            when (reader.J0(options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }

                0 -> stringValue = stringAdapter.fromJson(reader)
                1 -> priceValue = priceAdapter.fromJson(reader)
                2 -> priceValue1 = priceAdapter.fromJson(reader)
                3 -> priceValue2 = priceAdapter.fromJson(reader)
                4 -> installmentsValue = installmentsAdapter.fromJson(reader)
                5 -> creditsValue = creditsAdapter.fromJson(reader)
                6 -> quantityValue = quantityAdapter.fromJson(reader)
                7 -> positionValue = positionAdapter.fromJson(reader)
                8 -> productValue = productAdapter.fromJson(reader)
            }
        }
        reader.p()
        return CartPositionsGroupItem(stringValue, priceValue, priceValue1, priceValue2, installmentsValue, creditsValue, quantityValue, positionValue, productValue)
    }

    override fun toJson(writer: JsonWriter, value_: CartPositionsGroupItem?) {
        // A null item throws instead of writing JSON null; wrapping the adapter with Moshi's
        // nullSafe() handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("id")
        stringAdapter.toJson(writer, value_.id)
        writer.x0("price")
        priceAdapter.toJson(writer, value_.price)
        writer.x0("discount")
        priceAdapter.toJson(writer, value_.discount)
        writer.x0("cost")
        priceAdapter.toJson(writer, value_.cost)
        writer.x0("installments")
        installmentsAdapter.toJson(writer, value_.installments)
        writer.x0("credits")
        creditsAdapter.toJson(writer, value_.credits)
        writer.x0("quantity")
        quantityAdapter.toJson(writer, value_.quantity)
        writer.x0("position")
        positionAdapter.toJson(writer, value_.position)
        writer.x0("product")
        productAdapter.toJson(writer, value_.product)
        writer.u()
    }

    override fun toString(): String {
        // 44 equals the character count of the name string passed next.
        return AdapterNameUtil.build(44, "GeneratedJsonAdapter(CartPositionsGroupItem)", "toString(...)")
    }
}
