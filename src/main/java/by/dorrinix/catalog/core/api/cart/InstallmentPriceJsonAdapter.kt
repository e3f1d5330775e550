/*
 * Converts InstallmentPrice to and from a JSON object whose only recognised key is raldavia_price.
 * The nested value goes to another adapter in both directions. Reading keeps one local that starts
 * as null and builds the result after the object closes.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstallmentPriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstallmentPrice>() {
    /**
     * With a single name, selectName can only return 0 for raldavia_price or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("raldavia_price")

    /**
     * The nested object goes to the adapter Moshi resolves for RaldaviaPriceContainer.
     */
    private val raldaviaPriceAdapter: JsonAdapter<RaldaviaPriceContainer?> = moshi.adapter(
        RaldaviaPriceContainer::class.java, emptySet(), "raldaviaPrice")

    /**
     * If raldavia_price appears twice, the second nested object replaces the first, because each
     * match overwrites the same local.
     */
    override fun fromJson(reader: JsonReader): InstallmentPrice {
        var raldaviaPrice: RaldaviaPriceContainer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> raldaviaPrice = raldaviaPriceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If raldavia_price is absent, the result holds a null raldaviaPrice.
        return InstallmentPrice(
            raldaviaPrice = raldaviaPrice
        )
    }

    /**
     * A null argument throws before anything is written, so the writer never holds a half-open
     * object.
     */
    override fun toJson(writer: JsonWriter, value: InstallmentPrice?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("raldavia_price")
        raldaviaPriceAdapter.toJson(writer, value.raldaviaPrice)
        writer.endObject()
    }

    /**
     * 21 prefix characters, plus 16 for InstallmentPrice, plus the closing parenthesis, give the
     * capacity of 38.
     */
    override fun toString(): String = buildString(capacity = 38) {
        append("GeneratedJsonAdapter(")
        append("InstallmentPrice")
        append(')')
    }
}
