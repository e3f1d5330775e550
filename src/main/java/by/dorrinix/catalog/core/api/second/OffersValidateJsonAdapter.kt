/*
 * Reads and writes an OffersValidate as a JSON object with the keys product_key and
 * exclude_offer_id, using one shared String adapter for both. fromJson collects the two values in
 * any key order and ignores other keys, and toJson writes both keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OffersValidateJsonAdapter(moshi: Moshi) : JsonAdapter<OffersValidate>() {
    /**
     * Index 0 is product_key and 1 is exclude_offer_id, matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_key", "exclude_offer_id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "productKey")

    override fun fromJson(reader: JsonReader): OffersValidate {
        var productKey: String? = null
        var excludeOfferId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. An absent key leaves its value null, so {} yields
            // OffersValidate(null, null).
            when (reader.selectName(options)) {
                0 -> productKey = stringAdapter.fromJson(reader)
                1 -> excludeOfferId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name and its whole value are both consumed so that the loop
                    // stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OffersValidate(
                productKey = productKey,
                excludeOfferId = excludeOfferId
        )
    }

    override fun toJson(writer: JsonWriter, value_: OffersValidate?) {
        // A null value cannot be written as an object here; wrapping the adapter with nullSafe
        // handles it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_key")
        stringAdapter.toJson(writer, value_.productKey)
        writer.name("exclude_offer_id")
        stringAdapter.toJson(writer, value_.excludeOfferId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(OffersValidate)") }
}
