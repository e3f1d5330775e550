/*
 * Maps CardTokenizeOperationErrorData to a JSON object with "id", "status", "message" and "data".
 * "id", "message" and "data" must be present and non-null. "status" alone is read without checks:
 * when it is absent or JSON null, null is passed to the constructor. Unknown keys are skipped.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CardTokenizeOperationErrorEvent_CardTokenizeOperationErrorDataJsonAdapter(moshi: Moshi) : JsonAdapter<CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData>() {
    /**
     * The indices are id 0, status 1, message 2 and data 3, which match the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "message", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java, emptySet(), "status")
    /**
     * Parses "data" as any JSON value, using whatever adapter the Moshi instance has for Any.
     */
    private val nullableAnyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData {
        var id: String? = null
        var status: Status? = null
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
                // There is no null check here, so {"status": null} and a missing "status" both
                // leave status null.
                1 -> status = statusAdapter.fromJson(reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                3 -> {
                    data_ = nullableAnyAdapter.fromJson(reader)
                    // Unlike status, a JSON null for "data" throws; a missing "data" fails after
                    // the loop through missingProperty.
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped, and a repeated key keeps the last value read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData(
            id ?: throw Util.missingProperty("id", "id", reader),
            status,
            message ?: throw Util.missingProperty("message", "message", reader),
            data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Always writes all four keys; status is passed to statusAdapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        nullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(84) {
        append("GeneratedJsonAdapter(").append("CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData").append(')')
    }
}
