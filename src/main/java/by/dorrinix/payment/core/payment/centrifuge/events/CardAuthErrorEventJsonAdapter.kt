/*
 * Converts CardAuthErrorEvent to and from a JSON object with id, message and data keys. fromJson
 * collects each key into a nullable local while it scans, and it checks all three only after
 * endObject. A key given as an explicit null fails at once with unexpectedNull, and a key never
 * seen fails afterwards with missingProperty. toJson writes the keys in fixed order and throws if
 * the event itself is null.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CardAuthErrorEventJsonAdapter(moshi: Moshi) : JsonAdapter<CardAuthErrorEvent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "data")

    /**
     * One String adapter serves both id and message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * data is typed Any, so the adapter returns whatever JSON value appears there, such as a map,
     * list, string, number or boolean.
     */
    private val dataAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CardAuthErrorEvent {
        reader.beginObject()

        var id_: String? = null
        var message_: String? = null
        var data_: Any? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> message_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)

                // The error names the property data_, while the JSON key is data.
                2 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }

        reader.endObject()

        if (id_ == null) throw Util.missingProperty("id", "id", reader)

        if (message_ == null) throw Util.missingProperty("message", "message", reader)

        if (data_ == null) throw Util.missingProperty("data_", "data", reader)

        return CardAuthErrorEvent(
            id = id_,
            message = message_,
            data = data_
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardAuthErrorEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "CardAuthErrorEvent" + ")"
}
