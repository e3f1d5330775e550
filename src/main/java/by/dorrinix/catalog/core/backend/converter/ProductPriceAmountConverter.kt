/*
 * Converts Price to and from a JSON object with "currency" and "amount" keys, where the amount is
 * a decimal string. write prints the units, a dot and the subunits padded to two digits. read
 * collects both keys in any order, skips other keys, and hands the raw strings to
 * ViewUtils.toPriceAmount, falling back to PriceAmount(0, 0) when that returns null.
 */
package by.dorrinix.catalog.core.backend.converter

import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.price.PriceAmount
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import util.ViewUtils
import java.io.IOException
import java.util.Locale

internal class ProductPriceAmountConverter : TypeAdapter<Price>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, price: Price?) {
        if (price == null) {
            out.nullValue()
            return
        }
        out.beginObject()
        out.name("currency").value(price.currency)

        val amount = buildString {
            append(price.amount.units)
            append('.')
            // Locale.US fixes the digit characters, and %02d pads the subunits, so 12 units and 5
            // subunits give "12.05", not "12.5".
            append(String.format(Locale.US, "%02d", price.amount.subunits))
        }
        out.name("amount").value(amount)
        out.endObject()
    }

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): Price? {
        // A JSON null is consumed before returning, so the reader stays positioned for the next
        // value.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }

        var amountParameter: String? = null
        var currency: String? = null

        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            // nextString also accepts a JSON number, so "amount": 12.5 is read as the string
            // "12.5".
            when (jsonReader.nextName()) {
                "amount" -> amountParameter = jsonReader.nextString()
                "currency" -> currency = jsonReader.nextString()
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        val amount = (ViewUtils.toPriceAmount(amountParameter, currency, true) ?: PriceAmount(0, 0))
        // A missing currency becomes an empty string here, though toPriceAmount above still
        // receives it as null.
        return Price(amount = amount, currency = currency.orEmpty())
    }
}
