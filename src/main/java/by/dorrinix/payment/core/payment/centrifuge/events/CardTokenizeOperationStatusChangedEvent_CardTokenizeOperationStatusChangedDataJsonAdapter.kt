/*
 * Reads and writes CardTokenizeOperationStatusChangedData as a JSON object with the keys "id" and
 * "status". Both are required and non-null, and other keys are skipped.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CardTokenizeOperationStatusChangedEvent_CardTokenizeOperationStatusChangedDataJsonAdapter(moshi: Moshi) : JsonAdapter<CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData>() {
    /**
     * The index order here (id 0, status 1) must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Status is parsed by the adapter this Moshi instance provides for that type.
     */
    private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData {
        var id: String? = null
        var status: Status? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws here; for example, {"id": null} fails before
                    // "status" is read.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                -1 -> {
                    // Skips the name and then the whole value of an unknown key, so nested content
                    // is passed over too.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key never appeared, parsing fails here with missingProperty naming it.
        return CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData(
            id ?: throw Util.missingProperty("id", "id", reader),
            status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    /**
     * A null argument throws; wrap with nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(100) {
        append("GeneratedJsonAdapter(").append("CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData").append(')')
    }
}
