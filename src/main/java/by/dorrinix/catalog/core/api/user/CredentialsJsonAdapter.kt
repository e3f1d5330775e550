/*
 * Reads and writes Credentials as a JSON object with access_token, refresh_token and expires_in.
 * fromJson clears a bit in mask0 for each key it meets. When all three keys were present it calls
 * the constructor directly. Otherwise it goes through the reflective defaults constructor cached
 * in constructorRef, so absent fields take their declared defaults.
 */
package by.dorrinix.catalog.core.api.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class CredentialsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Credentials>() {
    val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token", "expires_in")

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    /**
     * How expires_in is parsed and written is decided by whatever Date adapter the given Moshi
     * resolves.
     */
    val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "expiresIn")

    @Volatile
    var constructorRef: Constructor<Credentials>? = null

    override fun fromJson(reader: JsonReader): Credentials {
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Date? = null
        // Bits 0, 1 and 2 stand for the three keys in options order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accessToken = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    refreshToken = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    expiresIn = this.dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // For example, an object holding only access_token set to null clears just bit 0, giving
        // 0xfffffffe. accessToken stays null, while refreshToken becomes the empty string and
        // expiresIn the current time. An explicit null therefore differs from an absent key.
        return if (mask0 == 0xfffffff8.toInt()) {
            Credentials(accessToken, refreshToken, expiresIn)
        } else {
            // Looked up once and stored. The int mask and the marker type follow the three field
            // types.
            val localConstructor = this.constructorRef ?: Credentials::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Date::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                  this.constructorRef = it
                }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(accessToken, refreshToken, expiresIn, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Credentials?) {
        // A null object needs the nullSafe wrapper before it reaches this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        this.stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        this.stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("expires_in")
        this.dateAdapter.toJson(writer, value_.expiresIn)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("Credentials")
        append(')')
    }
}
