/*
 * Reads and writes CardPaymentErrorEvent as a JSON object with the keys id, message and data
 * through Moshi. One string adapter serves both id and message, and data goes through Moshi's
 * adapter for Any, so data may hold any JSON value except null. fromJson accepts the keys in any
 * order and fails if any of the three is null or absent. toJson writes the keys in a fixed order
 * and refuses a null event.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardPaymentErrorEventJsonAdapter(moshi: Moshi) : JsonAdapter<CardPaymentErrorEvent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * For Any, Moshi reads objects, arrays, strings, numbers and booleans into maps, lists and
     * plain values, and on writing it picks an adapter from the runtime type of the value.
     */
    private val dataAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(CardPaymentErrorEvent)"

    override fun fromJson(reader: JsonReader): CardPaymentErrorEvent {
        var id: String? = null
        var message: String? = null
        var data: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 2 is data, so these branches must stay aligned with the order of the names
            // passed to Options.of.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                2 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        return CardPaymentErrorEvent(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardPaymentErrorEvent?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
