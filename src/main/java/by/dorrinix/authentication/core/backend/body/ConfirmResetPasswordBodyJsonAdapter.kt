/*
 * Reads and writes ConfirmResetPasswordBody as a JSON object with key, password and
 * repeat_password. fromJson maps each name by its index in options and skips unknown names. It
 * accepts a null or absent key but throws when either password field is null or absent. toJson
 * writes the three names in that order.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfirmResetPasswordBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfirmResetPasswordBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "password", "repeat_password")

    /**
     * This adapter is nullable, so key may be JSON null without an error.
     */
    private val keyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * Shared by password and repeat_password, since both are non-null strings.
     */
    private val passwordAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "password")

    override fun fromJson(reader: JsonReader): ConfirmResetPasswordBody {
        var key: String? = null
        var password: String? = null
        var repeatPassword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = keyAdapter.fromJson(reader)
                1 -> password = passwordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                // Errors name the Kotlin property first and the JSON name second, here
                // repeatPassword and repeat_password.
                2 -> repeatPassword = passwordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeatPassword", "repeat_password", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"password":"a"} leaves repeatPassword null, so missingProperty for
        // repeat_password is thrown here, while the absent key simply stays null.
        return ConfirmResetPasswordBody(
            key = key,
            password = password ?: throw Util.missingProperty("password", "password", reader),
            repeatPassword = repeatPassword ?: throw Util.missingProperty("repeatPassword", "repeat_password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfirmResetPasswordBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        keyAdapter.toJson(writer, value_.key)
        writer.name("password")
        passwordAdapter.toJson(writer, value_.password)
        writer.name("repeat_password")
        passwordAdapter.toJson(writer, value_.repeatPassword)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ConfirmResetPasswordBody").append(')')
    }
}
