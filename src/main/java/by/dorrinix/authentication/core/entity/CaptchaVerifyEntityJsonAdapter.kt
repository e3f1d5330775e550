/*
 * Reads and writes CaptchaVerifyEntity as a JSON object whose token sits under the "secret" key.
 * fromJson records in a bitmask which keys arrived. When "type" was present it calls the
 * constructor directly; otherwise it calls Kotlin's default-argument constructor by reflection so
 * the declared default fills in. Either path fails if "secret" is absent or a known key holds JSON
 * null. toJson writes both keys.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class CaptchaVerifyEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CaptchaVerifyEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "secret")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<CaptchaVerifyEntity>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(CaptchaVerifyEntity)")
    }

    override fun fromJson(reader: JsonReader): CaptchaVerifyEntity {
        var type: String? = null
        var token: String? = null
        // Bit 0 stays set while "type" is absent, so the default value must be applied
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clearing bit 0 marks type as supplied: -1 and 0xfffffffe gives 0xfffffffe,
                    // the value the check after the loop expects.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "secret", reader)
            }
        }
        reader.endObject()

        // True only when type was read, so both arguments are known; for input {"secret":"x"}
        // mask0 stays -1 and the else branch runs.
        if (mask0 == 0xfffffffe.toInt()) {
            return CaptchaVerifyEntity(
                type = type as String,
                token = token ?: throw Util.missingProperty("token", "secret", reader)
            )
        } else {
            // Looks up the constructor taking both strings, the int mask and a marker only once,
            // then reuses the cached reference.
            val localConstructor: Constructor<CaptchaVerifyEntity> = this.constructorRef
                ?: CaptchaVerifyEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passing type as null with bit 0 set makes Kotlin substitute the default "recaptcha".
            return localConstructor.newInstance(
                type,
                token ?: throw Util.missingProperty("token", "secret", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CaptchaVerifyEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("secret")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
