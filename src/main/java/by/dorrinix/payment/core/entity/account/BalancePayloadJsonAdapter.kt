/*
 * Moshi adapter for BalancePayload that reads and writes a single "balance" key and passes the
 * Price value itself to the adapter Moshi supplies for Price. When reading, the balance stays null
 * if the key is absent. When writing, a null payload throws instead of being written as JSON null.
 */
package by.dorrinix.payment.core.entity.account

import by.dorrinix.payment.core.entity.payment.Price
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BalancePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<BalancePayload>() {

    private val options: JsonReader.Options = JsonReader.Options.of("balance")
    private val priceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java, emptySet(), "balance")

    override fun fromJson(reader: JsonReader): BalancePayload? {
        var price: Price? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns an index into options, so 0 means "balance" and -1 means any
            // other key, whose name and value are then skipped.
            when (reader.selectName(options)) {
                0 -> price = priceAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BalancePayload(price)
    }

    override fun toJson(writer: JsonWriter, balancePayload: BalancePayload?) {
        val instance = balancePayload
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("balance")
        priceAdapter.toJson(writer, instance.balance)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BalancePayload)"
    }

}
