/*
 * Converts between a JSON object and CardAuthStatusChangedEvent with Moshi's streaming reader and
 * writer. fromJson matches each key against options and hands its value to the string or status
 * adapter. It builds the event only after endObject, so both fields must have been seen by then.
 * toJson writes the same two keys back in a fixed order. The delegate adapters are obtained once,
 * when the adapter is constructed, and reused on every call.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardAuthStatusChangedEventJsonAdapter(moshi: Moshi) : JsonAdapter<CardAuthStatusChangedEvent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(CardAuthStatusChangedEvent)"

    override fun fromJson(reader: JsonReader): CardAuthStatusChangedEvent {
        var id: String? = null
        var status: Status? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key; for
            // {"id":"a","x":1,"status":...} it returns 0, then -1, then 1, and x is skipped. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        return CardAuthStatusChangedEvent(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardAuthStatusChangedEvent?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
