/*
 * Converts ValidationCode to and from a JSON object with the keys id, attempts and interval, all
 * optional. fromJson stores each recognised key in a local, skips unknown ones, and builds the
 * object from whatever was found. Missing or null keys therefore leave null fields. toJson writes
 * the three keys in a fixed order.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [ValidationCode] with Moshi.
 */
class ValidationCodeJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationCode>() {
    /**
     * selectName indices follow this order: 0 for id, 1 for attempts and 2 for interval.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "attempts",
            "interval")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * A boxed Integer adapter shared by attempts and interval, so a JSON null reads as null for
     * either.
     */
    private val attemptsAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "attempts")

    override fun fromJson(reader: JsonReader): ValidationCode {
        var id: String? = null
        var attempts: Int? = null
        var interval: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> attempts = attemptsAdapter.fromJson(reader)
                // interval reuses the attempts adapter because both are nullable Ints.
                2 -> interval = attemptsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ValidationCode(
                id = id,
                attempts = attempts,
                interval = interval
        )
    }

    /**
     * Null fields are still named here, and whether they appear in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ValidationCode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("attempts")
        attemptsAdapter.toJson(writer, value_.attempts)
        writer.name("interval")
        attemptsAdapter.toJson(writer, value_.interval)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact length: 21 prefix characters, 14 for the class name and 1 for the
        // closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ValidationCode").append(')') }
    }
}
