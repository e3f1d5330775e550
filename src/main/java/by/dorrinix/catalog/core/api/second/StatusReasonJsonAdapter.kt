/*
 * Converts StatusReason to and from a JSON object with the keys id, text, comment and created_at,
 * using member adapters fetched from Moshi once at construction. fromJson fills four locals in
 * whatever key order arrives and builds the object after endObject. toJson writes all four keys in
 * a fixed order, and text and comment share one String adapter.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

internal class StatusReasonJsonAdapter(moshi: Moshi) : JsonAdapter<StatusReason>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "comment", "created_at")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): StatusReason? {
        reader.beginObject()

        var id: Long? = null
        var text: String? = null
        var comment: String? = null
        var createdAt: Date? = null

        // A missing key leaves its local null, and a repeated key keeps its last value because
        // each branch overwrites.
        while (reader.hasNext()) {
            val index: Int = reader.selectName(options)
            when (index) {
                -1 -> {
                    // -1 means the name is not in options, so skipName and skipValue drop the key
                    // and its whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> comment = nullableStringAdapter.fromJson(reader)
                3 -> createdAt = nullableDateAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // An object is always built here, so this never returns null; JSON null where an object is
        // expected fails at beginObject.
        return StatusReason(id, text, comment, createdAt)
    }

    override fun toJson(writer: JsonWriter, value_: StatusReason?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("created_at")
        nullableDateAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(StatusReason)") }
}
