/*
 * Converts LogHeader, a name/value pair of strings, to and from a JSON object. Both keys are
 * required. fromJson throws if either key holds JSON null or is absent, so a LogHeader built here
 * always has two non-null strings. One String adapter handles both fields in each direction.
 */
package by.dorrinix.catalog.core.backend.interceptor.logger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import textutil.TextUtil

class LogHeaderJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogHeader>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "value",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name",
    )

    override fun toString(): String {
        return TextUtil.sizedString(31, "GeneratedJsonAdapter(LogHeader)", "toString(...)")
    }

    override fun fromJson(reader: JsonReader): LogHeader {
        reader.beginObject()
        var name: String? = null
        var value_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A present key with a null value fails at once through unexpectedNull, naming the
                // JSON key, before the rest of the object is read.
                0 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                }

                1 -> {
                    value_ =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "value__",
                            "value",
                            reader,
                        )
                }
            }
        }
        // Absence is checked only after the whole object has been consumed. For example,
        // {"name":"Accept"} is read to its end and then throws missingProperty for value.
        reader.endObject()
        return LogHeader(
            name = name ?: throw Util.missingProperty(
                "name",
                "name",
                reader,
            ),
            value = value_ ?: throw Util.missingProperty(
                "value__",
                "value",
                reader,
            ),
        )
    }

    /**
     * Writes name, then value. A null header is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LogHeader?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
