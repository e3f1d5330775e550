/*
 * Converts RaldaviaPriceContainer to and from a JSON object with amount, currency, term and
 * amount_per_month. fromJson stores each matched key in a local and builds the object after
 * endObject, and toJson writes the four keys in that order. Both directions share one string
 * adapter for the three text fields and one boxed Int adapter for term.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RaldaviaPriceContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RaldaviaPriceContainer>() {
    /**
     * selectName returns the position in this list, so 3 means amount_per_month, and the when
     * branches must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency", "term",
        "amount_per_month")

    /**
     * Moshi's String adapter also accepts a numeric token such as 12.5 and keeps it as the text
     * 12.5.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "amount")

    /**
     * The boxed type lets term be null, while a fractional number such as 12.5 fails here because
     * Moshi reads ints exactly.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "term")

    override fun fromJson(reader: JsonReader): RaldaviaPriceContainer {
        var amount: String? = null
        var currency: String? = null
        var term: Int? = null
        var amountPerMonth: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = stringAdapter.fromJson(reader)
                }

                1 -> {
                    currency = stringAdapter.fromJson(reader)
                }

                2 -> {
                    term = intAdapter.fromJson(reader)
                }

                3 -> {
                    amountPerMonth = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Skipping both the name and its whole value drops an unknown key, including
                    // any nested object or array under it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return RaldaviaPriceContainer(
            amount = amount,
            currency = currency,
            term = term,
            amountPerMonth = amountPerMonth
        )
    }

    override fun toJson(writer: JsonWriter, value: RaldaviaPriceContainer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("term")
        intAdapter.toJson(writer, value.term)
        writer.name("amount_per_month")
        stringAdapter.toJson(writer, value.amountPerMonth)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 41) {
        append("GeneratedJsonAdapter(")
        append("RaldaviaPriceContainer")
        append(')')
    }

}
