/*
 * Reads and writes PriceContainer as a JSON object with "amount" and "currency" keys, both
 * nullable strings handled by one shared String adapter. Missing keys become null, and writing
 * always emits both keys in the same order.
 */
package by.dorrinix.catalog.core.api.price

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PriceContainerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PriceContainer>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("amount", "currency")

    /**
     * Serves both keys; "amount" is only the label given to Moshi, so currency goes through this
     * adapter too.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "amount",
        )

    override fun fromJson(reader: JsonReader): PriceContainer {
        reader.f()
        var amount: String? = null
        var currency: String? = null

        while (reader.w()) {
            when (reader.J0(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.L0()
                    reader.M0()
                }
                0 -> amount = stringAdapter.fromJson(reader)
                1 -> currency = stringAdapter.fromJson(reader)
            }
        }
        reader.p()
        // The amount stays text: {"amount":"10.50"} gives the string "10.50", with currency null.
        return PriceContainer(amount, currency)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PriceContainer?,
    ) {
        // Throws on a null container instead of writing JSON null; wrap with nullSafe() to write
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.x0("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.u()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PriceContainer)"
}
