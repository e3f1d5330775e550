/*
 * Converts between JSON objects and ActionLogReply by hand. Reading branches on the index returned
 * for each key against a fixed option list and fills local variables, while writing emits both
 * keys in a fixed order. One string adapter serves both fields.
 */
package by.dorrinix.catalog.core.api.cart.status_log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActionLogReplyJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    /**
     * Each name's position here is the index the when in fromJson branches on, so reordering it
     * would swap title and comment.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "comment")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Any? {
        reader.f()

        // Keys absent from the input leave these null, and a key seen twice keeps its last value.
        var title: String? = null
        var comment: String? = null

        while (reader.w()) {
            when (reader.J0(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) as String?
                }
                1 -> {
                    comment = stringAdapter.fromJson(reader) as String?
                }
                -1 -> {
                    // Unknown key: skip its name and value
                    reader.L0()
                    reader.M0()
                }
            }
        }

        reader.p()

        return ActionLogReply(title, comment)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        val value_ = value as ActionLogReply? ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.f()

        writer.x0("title")
        stringAdapter.toJson(writer, value_.title)

        writer.x0("comment")
        stringAdapter.toJson(writer, value_.comment)

        writer.u()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ActionLogReply)".toString()
    }
}
