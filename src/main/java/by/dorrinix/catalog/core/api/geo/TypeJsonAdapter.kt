/*
 * Turns JSON objects into Type and back, matching keys through a prebuilt option list and skipping
 * unknown keys. fromJson records which keys it saw in a bit mask. When all three keys appear, it
 * calls the ordinary constructor. Otherwise it calls the Kotlin default-argument constructor by
 * reflection, so absent keys get their empty-string defaults. toJson writes all three keys in a
 * fixed order.
 */
package by.dorrinix.catalog.core.api.geo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TypeJsonAdapter(moshi: Moshi) : JsonAdapter<Type>() {
    /**
     * The option indexes 0, 1 and 2 follow this order and pick the branches in fromJson, so a key
     * added here needs its own branch and mask bit.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "short_name",
            "full_name"
        )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var cachedConstructor: Constructor<Type>? = null

    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Type)") }

    override fun fromJson(reader: JsonReader): Type {
        reader.beginObject()
        var id: String? = null
        var shortName: String? = null
        var fullName: String? = null
        // The mask starts with all bits set, and each key that is read clears its own bit: id
        // clears bit 0, short_name bit 1 and full_name bit 2.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // stays null instead of becoming the default "".
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    shortName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    fullName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared. For JSON with only "id", mask0 is
        // 0xfffffffe, so the reflective path runs and shortName and fullName get "".
        return if (mask0 == 0xfffffff8.toInt()) {
            Type(
                id = id,
                shortName = shortName,
                fullName = fullName
            )
        } else {
            // Bits still set in the mask mark parameters that take their defaults in the synthetic constructor
            val localConstructor: Constructor<Type> = this.cachedConstructor ?: Type::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
            // The trailing null fills the marker parameter that the default-argument constructor
            // requires.
            localConstructor.newInstance(
                id,
                shortName,
                fullName,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Type?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("short_name")
        stringAdapter.toJson(writer, value_.shortName)
        writer.name("full_name")
        stringAdapter.toJson(writer, value_.fullName)
        writer.endObject()
    }
}
