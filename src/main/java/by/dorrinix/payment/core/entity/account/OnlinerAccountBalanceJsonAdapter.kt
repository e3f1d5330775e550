/*
 * Converts OnlinerAccountBalance to and from JSON by hand with Moshi's streaming reader and
 * writer. The nested balance goes to a Price adapter that is taken from the supplied Moshi once,
 * when this adapter is built.
 */
package by.dorrinix.payment.core.entity.account

import by.dorrinix.payment.core.entity.payment.Price
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OnlinerAccountBalanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnlinerAccountBalance>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("balance")

    private val priceAdapter: JsonAdapter<Price> =
        moshi.adapter(Price::class.java, emptySet(), "balance")

    override fun fromJson(reader: JsonReader): OnlinerAccountBalance {
        var balance: Price? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known key in options, here 0 for "balance", or -1
            // for any other key, which is then skipped together with its value; a repeated
            // "balance" overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> balance = priceAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OnlinerAccountBalance(
            balance = balance
        )
    }

    override fun toJson(writer: JsonWriter, value: OnlinerAccountBalance?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        priceAdapter.toJson(writer, value.balance)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("OnlinerAccountBalance").append(')')
    }
}
