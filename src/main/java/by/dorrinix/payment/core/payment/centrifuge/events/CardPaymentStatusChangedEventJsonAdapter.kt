/*
 * Maps CardPaymentStatusChangedEvent to and from a JSON object with the keys id and status, using
 * Moshi's string adapter and its adapter for Status. fromJson loops over the object's keys, keeps
 * the latest value seen for each known key and ignores the rest. Only after the object is closed
 * does it check that both keys were present. toJson emits id and then status.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardPaymentStatusChangedEventJsonAdapter(moshi: Moshi) : JsonAdapter<CardPaymentStatusChangedEvent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(CardPaymentStatusChangedEvent)"

    override fun fromJson(reader: JsonReader): CardPaymentStatusChangedEvent {
        var id: String? = null
        var status: Status? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The -1 branch has to consume both the name and its value, or the next selectName
            // would be called on a value instead of on a name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        // Presence is checked only here, after the whole object has been read, because the keys
        // may arrive in any order; an explicit null has already failed inside the loop.
        reader.endObject()
        return CardPaymentStatusChangedEvent(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardPaymentStatusChangedEvent?) {
        // This adapter does not accept a null event; callers that need to write null must use
        // nullSafe, as the message says.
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
