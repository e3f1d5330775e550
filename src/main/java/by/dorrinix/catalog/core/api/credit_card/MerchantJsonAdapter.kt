/*
 * Converts Merchant to and from a JSON object whose only known field is public_key. fromJson walks
 * the object's names against a fixed options table, keeps the value of public_key and skips every
 * other name. toJson always emits the public_key name and hands the value, null or not, to the
 * string adapter.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NullableBooleanElvis", "DEPRECATION")
class MerchantJsonAdapter(moshi: Moshi) : JsonAdapter<Merchant>() {
    /**
     * selectName returns 0 for public_key and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("public_key")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "publicKey"
    )

    override fun toJson(writer: JsonWriter, value_: Merchant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("public_key")
        nullableStringAdapter.toJson(writer, value_.publicKey)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Merchant {
        var publicKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated public_key overwrites the earlier value, so the last one wins.
                0 -> publicKey = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are consumed with their values so the loop can move on without
                    // failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing public_key leaves publicKey null.
        return Merchant(
            publicKey = publicKey
        )
    }

    override fun toString(): String =
        buildString(30) { append("GeneratedJsonAdapter(").append("Merchant").append(')') }
}
