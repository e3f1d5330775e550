/*
 * Converts Price to and from a JSON object with keys amount and currency, sending both values
 * through one string adapter fetched from Moshi at construction. Reading collects values by key
 * into locals, skips unknown keys and builds Price after the object closes; writing emits amount
 * then currency.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    /**
     * selectName returns a key's position in this list, 0 for amount and 1 for currency, so the
     * branches in fromJson must follow this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "amount")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Price? {
        // A key missing from the input leaves its field null, and a repeated key overwrites the
        // earlier value.
        var fAmount: String? = null
        var fCurrency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fAmount = nullableStringAdapter.fromJson(reader)
                1 -> fCurrency = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Price(fAmount, fCurrency)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Price?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        // Whether keys with null values appear in the output depends on the writer's
        // serializeNulls setting.
        writer.name("amount"); nullableStringAdapter.toJson(writer, value.amount)
        writer.name("currency"); nullableStringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(27) { append("GeneratedJsonAdapter(").append("Price").append(')') }
}
