/*
 * Reads and writes TwoAuthCode as a JSON object with four nullable keys. fromJson accepts missing
 * or null values anywhere, and an empty object yields all nulls. toJson writes type, tries,
 * interval and phone in that order. Two shared adapters cover the string fields and the integer
 * fields.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TwoAuthCodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TwoAuthCode>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "type",
            "tries",
            "interval",
            "phone"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, which maps JSON null to null
     * instead of failing as the primitive int adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "tries")

    /**
     * The capacity of 33 is the exact length: 21 prefix characters, 11 for TwoAuthCode and 1
     * bracket.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TwoAuthCode").append(')') }

    override fun fromJson(reader: JsonReader): TwoAuthCode {
        var type: String? = null
        var tries: Int? = null
        var interval: Int? = null
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indexes follow the order in options: 0 is type, 1 is tries, 2 is interval and 3
            // is phone. Unknown keys give -1.
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> tries = nullableIntAdapter.fromJson(reader)
                2 -> interval = nullableIntAdapter.fromJson(reader)
                3 -> phone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TwoAuthCode(
                type = type,
                tries = tries,
                interval = interval,
                phone = phone
        )
    }

    override fun toJson(writer: JsonWriter, value: TwoAuthCode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("tries")
        nullableIntAdapter.toJson(writer, value.tries)
        writer.name("interval")
        nullableIntAdapter.toJson(writer, value.interval)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }
}
