/*
 * Converts CardTokenizeSuccessEvent to and from a JSON object with the optional keys "id" and
 * "card_id". One String adapter, resolved from Moshi at construction, reads and writes both
 * values. Absent keys, JSON nulls and unknown keys never cause a failure: the first two leave the
 * field null, and unknown keys are skipped.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

class CardTokenizeSuccessEventJsonAdapter(moshi: Moshi)
    : JsonAdapter<CardTokenizeSuccessEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "card_id")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CardTokenizeSuccessEvent {
        var id: String? = null
        var cardId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = idAdapter.fromJson(reader)

                // card_id is read through the same String adapter as id. If a key is repeated,
                // only its last value is kept.
                1 -> cardId = idAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return CardTokenizeSuccessEvent(id = id, cardId = cardId)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CardTokenizeSuccessEvent?) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        // Null fields are passed to the adapter, so whether they appear as null in the output
        // depends on the writer's serializeNulls setting.
        idAdapter.toJson(writer, value_.id)
        writer.name("card_id")
        idAdapter.toJson(writer, value_.cardId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CardTokenizeSuccessEvent)"
}
