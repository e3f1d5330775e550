/*
 * Converts BalanceChangedEvent to and from a JSON object with a single payload key, and hands the
 * payload value to an adapter obtained from the given Moshi instance. fromJson scans the object's
 * names and keeps only payload, while toJson always writes that one key back.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.account.BalancePayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BalanceChangedEventJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceChangedEvent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val payloadAdapter: JsonAdapter<BalancePayload?> = moshi.adapter(BalancePayload::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): BalanceChangedEvent {
        reader.beginObject()

        // If the payload key is missing or null, payload_ stays null, and the event accepts a null
        // payload.
        var payload_: BalancePayload? = null

        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for any other name, so unknown
            // keys are skipped along with their values rather than failing the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> payload_ = payloadAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return BalanceChangedEvent(
            payload = payload_
        )
    }

    override fun toJson(writer: JsonWriter, value_: BalanceChangedEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "BalanceChangedEvent" + ")"
}
