/*
 * Converts TwoAuthManyAttempts to and from a JSON object with keys type, tries, timeout and phone.
 * fromJson gathers values into locals while walking the object, skips unknown keys, and builds the
 * result only after endObject. type must be present and non-null, and the rest may be missing or
 * null. toJson writes the four keys in the same fixed order.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TwoAuthManyAttemptsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TwoAuthManyAttempts>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "type",
            "tries",
            "timeout",
            "phone"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type"
    )

    /**
     * The boxed Integer adapter lets tries and timeout accept JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "tries")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "phone")

    /**
     * The capacity of 41 is the exact length: 21 prefix characters, 19 for TwoAuthManyAttempts and
     * 1 bracket.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TwoAuthManyAttempts").append(')') }

    override fun fromJson(reader: JsonReader): TwoAuthManyAttempts {
        var type: String? = null
        var tries: Int? = null
        var timeout: Int? = null
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An entry of "type": null throws at this point, while an absent type throws
                    // only when the object is built.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                1 -> tries = nullableIntAdapter.fromJson(reader)
                2 -> timeout = nullableIntAdapter.fromJson(reader)
                3 -> phone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"tries":3}, the loop leaves type null, so building the object throws
        // missingProperty for type.
        return TwoAuthManyAttempts(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                tries = tries,
                timeout = timeout,
                phone = phone
        )
    }

    override fun toJson(writer: JsonWriter, value: TwoAuthManyAttempts?) {
        // Writing a null TwoAuthManyAttempts is refused, so nullable values need a nullSafe()
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("tries")
        nullableIntAdapter.toJson(writer, value.tries)
        writer.name("timeout")
        nullableIntAdapter.toJson(writer, value.timeout)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }
}
