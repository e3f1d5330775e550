/*
 * Converts CardVerificationValueRequiredEvent to and from a JSON object whose "id", "message" and
 * "data" keys are all required and non-null. fromJson gathers the known keys into locals and skips
 * the rest. It checks for missing keys only after endObject. toJson writes the three keys in a
 * fixed order, and the String adapter resolved for id is reused for message.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class CardVerificationValueRequiredEventJsonAdapter(moshi: Moshi)
    : JsonAdapter<CardVerificationValueRequiredEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "data")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Resolving Any gives Moshi's generic adapter. That adapter reads data as whatever map, list,
     * string, Double or Boolean the JSON holds.
     */
    private val dataAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CardVerificationValueRequiredEvent {
        var id: String? = null
        var message: String? = null
        var data: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> message = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)

                // A JSON null for data throws at once, even though the generic reader could return
                // null. For example, {"data":null} fails here.
                2 -> data = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)

            }
        }
        reader.endObject()
        // The checks run in argument order, so an object missing both id and message reports only
        // id.
        return CardVerificationValueRequiredEvent(id =
        id ?: throw Util.missingProperty("id", "id", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CardVerificationValueRequiredEvent?) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("message")
        idAdapter.toJson(writer, value_.message)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
                .append("CardVerificationValueRequiredEvent")
                .append(')')
    }
}
