/*
 * Converts CartPositionsPaymentCashback to and from a JSON object keyed amount, percent,
 * is_maximum and is_limited. On input, selectName matches each key to its index in options, so the
 * when branches must follow the order of the names passed to Options.of. Unknown keys are skipped
 * and missing ones stay null. On output, all four names are written in that same order.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartPositionsPaymentCashbackJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartPositionsPaymentCashback>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "percent", "is_maximum", "is_limited")

    private val priceAdapter: JsonAdapter<PriceContainer?> =
        moshi.adapter(PriceContainer::class.java, emptySet(), "amount")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "percent")

    /**
     * One Boolean adapter serves both flags. The name passed to moshi.adapter does not limit which
     * property the adapter is used for.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMaximum")

    override fun fromJson(reader: JsonReader): CartPositionsPaymentCashback {
        var amount: PriceContainer? = null
        var percent: Int? = null
        var isMaximum: Boolean? = null
        var isLimited: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"percent":5,"extra":1} gives index 1 for percent and then -1 for
            // extra, which is skipped. The result has percent 5 and the other three properties
            // null.
            when (reader.selectName(options)) {
                0 -> amount = priceAdapter.fromJson(reader)
                1 -> percent = integerAdapter.fromJson(reader)
                2 -> isMaximum = booleanAdapter.fromJson(reader)
                3 -> isLimited = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CartPositionsPaymentCashback(
            amount = amount,
            percent = percent,
            isMaximum = isMaximum,
            isLimited = isLimited,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CartPositionsPaymentCashback?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        priceAdapter.toJson(writer, value_.amount)
        writer.name("percent")
        integerAdapter.toJson(writer, value_.percent)
        writer.name("is_maximum")
        booleanAdapter.toJson(writer, value_.isMaximum)
        writer.name("is_limited")
        booleanAdapter.toJson(writer, value_.isLimited)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CartPositionsPaymentCashback)"
}
