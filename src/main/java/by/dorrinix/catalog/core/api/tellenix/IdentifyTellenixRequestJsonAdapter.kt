/*
 * Converts IdentifyTellenixRequest to and from a JSON object keyed first_name, last_name and
 * phone, ignoring any other keys. fromJson reads each known value through one shared String
 * adapter and records in a bit mask which keys appeared. That mask then picks either the plain
 * constructor or a reflectively found defaults constructor. toJson always writes the three keys in
 * that order.
 */
package by.dorrinix.catalog.core.api.tellenix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IdentifyTellenixRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IdentifyTellenixRequest>() {

    @Volatile
    private var cachedConstructor: Constructor<IdentifyTellenixRequest>? = null
    private val options = JsonReader.Options.of(
            "first_name", // 0
            "last_name", // 1
            "phone", // 2
    )
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): IdentifyTellenixRequest {
        reader.beginObject()
        // All bits start set, and bits 0, 1 and 2 are cleared when first_name, last_name or phone
        // is read, so a key that is present with a JSON null still counts as given.
        var mask = -1
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skip names that don't match any known field.
                    reader.skipName()
                    reader.skipValue()
                }
                // first_name
                0 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                // last_name
                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                // phone
                2 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, meaning all three keys were read. If only phone came,
        // the mask is -1 & ~4 = -5. Its remaining set bits tell the defaults constructor to use
        // the declared defaults for firstName and lastName.
        if (mask == -8) {
            return IdentifyTellenixRequest(
                    firstName = firstName,
                    lastName = lastName,
                    phone = phone,
            )
        } else {
            @Suppress("UNCHECKED_CAST") var constructor = this.cachedConstructor
            if (constructor == null) {
                // The signature is the three String properties, then a primitive int mask and the
                // marker; it must match the class's defaults constructor, or the lookup throws
                // NoSuchMethodException.
                constructor = IdentifyTellenixRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.cachedConstructor = constructor
            }
    return constructor!!.newInstance(
            firstName,
            lastName,
            phone,
            mask,
            null
    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IdentifyTellenixRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("IdentifyTellenixRequest").append(')')
    }
}
