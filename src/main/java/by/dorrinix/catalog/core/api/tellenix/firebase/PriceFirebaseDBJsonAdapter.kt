/*
 * Converts PriceFirebaseDB to and from a JSON object with the keys amount and currency, using one
 * Moshi string adapter for both fields. fromJson records in mask0 which keys arrived. It builds
 * the object directly when both keys are present, and otherwise uses the cached reflective
 * default-argument constructor, which fills the absent fields with defaults. toJson always writes
 * amount and then currency.
 */
package by.dorrinix.catalog.core.api.tellenix.firebase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [PriceFirebaseDB].
 */
class PriceFirebaseDBJsonAdapter(moshi: Moshi) : JsonAdapter<PriceFirebaseDB>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "amount",
    )

    @Volatile
    private var constructorRef: Constructor<PriceFirebaseDB>? = null

    override fun fromJson(reader: JsonReader): PriceFirebaseDB {
        var amount: String? = null
        var currency: String? = null
        // Reading amount turns -1 into -2, currency clears bit 1, and both together give -4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, and unmatched keys
            // return -1 and are discarded.
            when (reader.selectName(options)) {
                0 -> {
                    amount = stringAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull(
                            "amount", "amount",
                            reader
                        )
                    }
                    mask0 = mask0 and -2
                }
                1 -> {
                    currency = stringAdapter.fromJson(reader)
                    // A currency that is present but null throws, and only a missing key may fall
                    // back to the default.
                    if (currency == null) {
                        throw Util.unexpectedNull(
                            "currency", "currency",
                            reader
                        )
                    }
                    mask0 = mask0 and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -4) {
            PriceFirebaseDB(
                amount as String,
                currency as String
            )
        } else {
            // For example, {"currency":"EUR"} ends with mask0 at -3, so bit 0 stays set and the
            // default amount is used, and the null amount passed in is ignored.
            val localConstructor: Constructor<PriceFirebaseDB> =
                this.constructorRef ?: PriceFirebaseDB::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                amount,
                currency,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PriceFirebaseDB?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    override fun toString(): String =
        buildString {
            append("GeneratedJsonAdapter(")
            append("PriceFirebaseDB")
            append(")")
        }
}
