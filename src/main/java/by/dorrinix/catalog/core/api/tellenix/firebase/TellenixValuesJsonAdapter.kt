/*
 * Converts TellenixValues to and from a JSON object with Moshi, using separate adapters for
 * strings, prices and the float. Reading walks the object once, stores each known key in a local,
 * clears that key's bit in an int mask and skips unknown keys. When all five keys appeared, it
 * calls the public constructor. Otherwise it calls the Kotlin defaults constructor, which it finds
 * by reflection once and caches, and which fills missing parameters from their defaults. Writing
 * always emits all five keys.
 */
package by.dorrinix.catalog.core.api.tellenix.firebase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TellenixValuesJsonAdapter(moshi: Moshi) : JsonAdapter<TellenixValues>() {
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(TellenixValues)") }

    /**
     * The index in this list is what selectName returns, so the cases 0 to 4 below must follow
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cashback",
        "loyalty_percent",
        "maxTransferPrice",
        "minTransferPrice",
        "loyalty_percent_value"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "cashback"
    )

    private val priceFirebaseDBAdapter: JsonAdapter<PriceFirebaseDB> = moshi.adapter(
        PriceFirebaseDB::class.java, emptySet(),
        "maxTransferPrice"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java, emptySet(),
        "loyaltyPercentValue"
    )

    /**
     * Volatile so that a constructor cached by one thread is visible to others; if two threads
     * race, both simply do the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<TellenixValues>? = null

    override fun fromJson(reader: JsonReader): TellenixValues {

        reader.beginObject()
        var cashback: String? = null
        var loyaltyPercent: String? = null
        var maxTransferPrice: PriceFirebaseDB? = null
        var minTransferPrice: PriceFirebaseDB? = null
        // Starts at 0f, not null, because this parameter is a primitive float and reflection
        // cannot pass null for it; the value is ignored while bit 0x10 stays set.
        var loyaltyPercentValue: Float? = 0f
        // Each cleared bit marks a parameter read from JSON instead of taking its default
        var mask = -1

        // Example: JSON with only cashback and loyalty_percent clears bits 1 and 2, which leaves
        // mask at -4.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cashback = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws instead of falling back to the default, since
                    // the property type is non-null.
                    if (cashback == null) throw Util.unexpectedNull(
                        "cashback", "cashback", reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    loyaltyPercent = stringAdapter.fromJson(reader)
                    if (loyaltyPercent == null) throw Util.unexpectedNull(
                        "loyaltyPercent", "loyalty_percent", reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    maxTransferPrice = priceFirebaseDBAdapter.fromJson(reader)
                    if (maxTransferPrice == null) throw Util.unexpectedNull(
                        "maxTransferPrice",
                        "maxTransferPrice",
                        reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    minTransferPrice = priceFirebaseDBAdapter.fromJson(reader)
                    if (minTransferPrice == null) throw Util.unexpectedNull(
                        "minTransferPrice",
                        "minTransferPrice",
                        reader
                    )
                    mask = mask and 8.inv()
                }

                4 -> {
                    loyaltyPercentValue = floatAdapter.fromJson(reader)
                    if (loyaltyPercentValue == null) throw Util.unexpectedNull(
                        "loyaltyPercentValue",
                        "loyalty_percent_value",
                        reader
                    )
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its five low bits cleared, meaning every key was read, so the casts below
        // cannot fail.
        if (mask == -32) {
            return TellenixValues(
                cashback as String,
                loyaltyPercent as String,
                maxTransferPrice as PriceFirebaseDB,
                minTransferPrice as PriceFirebaseDB,
                loyaltyPercentValue!!
            )
        }
        // The synthetic constructor takes the five values, the mask and a marker parameter passed
        // as null; each set bit makes it use that parameter's default.
        var constructor = constructorCache
        if (constructor == null) {
            constructor = TellenixValues::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                PriceFirebaseDB::class.java,
                PriceFirebaseDB::class.java,
                java.lang.Float.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorCache = constructor
        }
        // Unread object parameters arrive here as null and are replaced by their defaults; for
        // example, mask -4 keeps the two strings and uses the defaults for both prices and the
        // float.
        return constructor!!.newInstance(
            cashback, loyaltyPercent, maxTransferPrice,
            minTransferPrice, loyaltyPercentValue, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: TellenixValues?) {
        // Null input throws; wrapping this adapter with nullSafe() handles null before it gets
        // here.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("cashback")
        stringAdapter.toJson(writer, value.cashback)
        writer.name("loyalty_percent")
        stringAdapter.toJson(writer, value.loyaltyPercent)
        writer.name("maxTransferPrice")
        priceFirebaseDBAdapter.toJson(writer, value.maxTransferPrice)
        writer.name("minTransferPrice")
        priceFirebaseDBAdapter.toJson(writer, value.minTransferPrice)
        writer.name("loyalty_percent_value")
        floatAdapter.toJson(writer, value.loyaltyPercentValue)
        writer.endObject()
    }

}
