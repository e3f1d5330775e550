/*
 * Maps CardPaymentErrorData to a JSON object with "id", "message" and "data". All three are
 * required and non-null, and unknown keys are skipped. One string adapter serves both "id" and
 * "message".
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CardPaymentErrorEvent_CardPaymentErrorDataJsonAdapter(moshi: Moshi) : JsonAdapter<CardPaymentErrorEvent.CardPaymentErrorData>() {
    /**
     * The indices are id 0, message 1 and data 2, which match the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Parses "data" as any JSON value; with Moshi's default adapter for Any, that means maps,
     * lists, strings, Doubles or booleans.
     */
    private val nullableAnyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CardPaymentErrorEvent.CardPaymentErrorData {
        var id: String? = null
        var message: String? = null
        var data_: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                // Even though the adapter is named nullable, a JSON null for "data" throws here,
                // and a missing key throws after the loop.
                2 -> {
                    data_ = nullableAnyAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped so extra fields do not break parsing; a repeated
                    // key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardPaymentErrorEvent.CardPaymentErrorData(
            id ?: throw Util.missingProperty("id", "id", reader),
            message ?: throw Util.missingProperty("message", "message", reader),
            data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Throws on a null argument; otherwise it writes the keys in order: id, message, data.
     */
    override fun toJson(writer: JsonWriter, value_: CardPaymentErrorEvent.CardPaymentErrorData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("CardPaymentErrorEvent.CardPaymentErrorData").append(')')
    }
}
