/*
 * Reads and writes CardTokenizeOperationErrorEvent as a JSON object with the keys id, status,
 * message and data. The key order in options fixes the branch indices in fromJson. id, message and
 * data are checked for explicit nulls while reading and for absence after endObject. status is
 * passed through as read, so it ends up null when the key is missing or its value is null. toJson
 * always writes all four keys in the same order and rejects a null event.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardTokenizeOperationErrorEventJsonAdapter(moshi: Moshi) : JsonAdapter<CardTokenizeOperationErrorEvent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "message", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This is typed as nullable because status is optional; its result is stored without a null
     * check.
     */
    private val statusAdapter: JsonAdapter<Status?> = moshi.adapter(Status::class.java, emptySet(), "status")

    private val dataAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(CardTokenizeOperationErrorEvent)"

    override fun fromJson(reader: JsonReader): CardTokenizeOperationErrorEvent {
        var id: String? = null
        var message: String? = null
        var data: Any? = null

        // This stays null if the status key never appears, and the constructor accepts that, so
        // there is no missing-property check for it.
        var status: Status? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // A JSON null here is stored as null instead of raising unexpectedNull, unlike the
                // other three fields.
                1 -> status = statusAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                3 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        return CardTokenizeOperationErrorEvent(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                status = status,
                message = message ?: throw Util.missingProperty("message", "message", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardTokenizeOperationErrorEvent?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("status")
        // The status key is always written, and a null status is passed straight to statusAdapter.
        statusAdapter.toJson(writer, value.status)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
