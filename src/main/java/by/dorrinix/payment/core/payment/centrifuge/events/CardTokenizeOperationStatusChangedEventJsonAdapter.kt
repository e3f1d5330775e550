/*
 * Converts CardTokenizeOperationStatusChangedEvent to and from a JSON object with the keys "id"
 * and "status", and both keys are required. The constructor resolves a String adapter and a Status
 * adapter from the given Moshi once, and fromJson and toJson reuse them on every call. Reading
 * stores each known key in a local and skips all other keys. The event is built only after the
 * closing brace, so a missing key is reported there.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class CardTokenizeOperationStatusChangedEventJsonAdapter(moshi: Moshi)
    : JsonAdapter<CardTokenizeOperationStatusChangedEvent>() {
    /**
     * selectName returns the index of a matching name (0 for "id", 1 for "status") or -1, and the
     * when below branches on that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CardTokenizeOperationStatusChangedEvent {
        var id: String? = null
        var status: Status? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails at once. If a key is repeated, its later value
                // overwrites the earlier one.
                0 -> id = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> status = statusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)

            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so for example {"id":"a"} throws a
        // missing-property error for status.
        return CardTokenizeOperationStatusChangedEvent(id =
        id ?: throw Util.missingProperty("id", "id", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CardTokenizeOperationStatusChangedEvent?) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
                .append("CardTokenizeOperationStatusChangedEvent")
                .append(')')
    }
}
