/*
 * Reads and writes DeliveryAddress as a JSON object of seven string keys through one shared String
 * adapter. fromJson records which keys appeared in a bit mask. If all seven appeared, it calls the
 * primary constructor. Otherwise it calls the Kotlin defaults constructor by reflection, so absent
 * keys get their declared defaults, and that constructor is kept in constructorCache after the
 * first lookup.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryAddressJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryAddress>() {
    /**
     * The key order matches the bit positions in fromJson: street is bit 0 (mask 1), and so on up
     * to comment at bit 6 (mask 64).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("street", "building", "apartment", "block", "entrance", "floor", "comment")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "street")

    @Volatile
    private var constructorCache: Constructor<DeliveryAddress>? = null

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(DeliveryAddress)") }

    override fun fromJson(reader: JsonReader): DeliveryAddress {
        reader.beginObject()
        // Each cleared bit marks a field that was present in the JSON.
        var i = -1
        // A key that is present with a JSON null value leaves its local null but still clears its
        // bit, so its default does not replace the null.
        var street: String? = null
        var building: String? = null
        var apartment: String? = null
        var block: String? = null
        var entrance: String? = null
        var floor: String? = null
        var comment: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    street = stringAdapter.fromJson(reader)
                    // 1.inv() has every bit set except bit 0, so the AND clears only street's bit;
                    // for example, -1 becomes -2.
                    i = i and 1.inv()
                }

                1 -> {
                    building = stringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }

                2 -> {
                    apartment = stringAdapter.fromJson(reader)
                    i = i and 4.inv()
                }

                3 -> {
                    block = stringAdapter.fromJson(reader)
                    i = i and 8.inv()
                }

                4 -> {
                    entrance = stringAdapter.fromJson(reader)
                    i = i and 16.inv()
                }

                5 -> {
                    floor = stringAdapter.fromJson(reader)
                    i = i and 32.inv()
                }

                6 -> {
                    comment = stringAdapter.fromJson(reader)
                    i = i and 64.inv()
                }

                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All seven fields were present, so no defaults are needed.
        if (i == -128) {
            // i equals -128 only after bits 0 to 6 have all been cleared from -1, because all ones
            // without the low seven bits is -128 in two's complement.
            return DeliveryAddress(
                street = street,
                building = building,
                apartment = apartment,
                block = block,
                entrance = entrance,
                floor = floor,
                comment = comment
            )
        } else {
            // Missing fields are filled in by the synthetic defaults constructor.
            val it = constructorCache
                ?: DeliveryAddress::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        // The constructor is kept for later calls that have at least one missing
                        // key.
                        constructorCache = it
                    }
            // The arguments are the seven values, then the mask i whose set bits mark the
            // parameters that take defaults, then a null marker. For example, JSON with only
            // street and comment leaves bits 1 to 5 set, so building through floor get
            // String.empty().
            return it.newInstance(
                street,
                building,
                apartment,
                block,
                entrance,
                floor,
                comment,
                i,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DeliveryAddress?) {
        // A null value throws; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, so the output always has seven
        // entries.
        writer.beginObject()
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("building")
        stringAdapter.toJson(writer, value.building)
        writer.name("apartment")
        stringAdapter.toJson(writer, value.apartment)
        writer.name("block")
        stringAdapter.toJson(writer, value.block)
        writer.name("entrance")
        stringAdapter.toJson(writer, value.entrance)
        writer.name("floor")
        stringAdapter.toJson(writer, value.floor)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.endObject()
    }
}
