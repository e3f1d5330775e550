/*
 * Converts Proposal to and from a JSON object with keys id and task_id, reading both through one
 * nullable Long adapter fetched from Moshi at construction. fromJson collects values by key into
 * locals, skips unknown keys and builds Proposal once the object ends; toJson writes id then
 * task_id.
 */
package by.dorrinix.payment.core.entity.proposal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class ProposalJsonAdapter(moshi: Moshi) : JsonAdapter<Proposal>() {
    val options: JsonReader.Options = JsonReader.Options.of("id", "task_id")

    /**
     * The boxed java.lang.Long class is requested so the adapter matches the nullable Long?
     * fields.
     */
    val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Proposal? {
        // Absent keys stay null, and a key given twice keeps its last value.
        var fId: Long? = null
        var fTaskId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fId = nullableLongAdapter.fromJson(reader)
                1 -> fTaskId = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Proposal(fId, fTaskId)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Proposal?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("id"); nullableLongAdapter.toJson(writer, value.id)
        writer.name("task_id"); nullableLongAdapter.toJson(writer, value.taskId)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length: 21 characters for the prefix, 8 for Proposal and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(30) { append("GeneratedJsonAdapter(").append("Proposal").append(')') }
}
