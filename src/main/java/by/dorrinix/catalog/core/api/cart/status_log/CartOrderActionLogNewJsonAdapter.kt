/*
 * Reads and writes CartOrderActionLogNew as a JSON object, with one delegate adapter per field
 * type, including a list adapter for placeholders and a delegate for the nested reply. fromJson
 * collects seven nullable locals and builds the object only after the loop ends. If reading fails
 * partway, this path returns no half-built instance. toJson writes all seven keys in declaration
 * order.
 */
package by.dorrinix.catalog.core.api.cart.status_log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2
import by.dorrinix.catalog.core.backend.entity.cart.status_log.ActionLogStatus
import java.util.Date

class CartOrderActionLogNewJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    /**
     * Seven names whose indices 0 to 6 select the when branch in fromJson. The name comment is
     * index 3 and shares the string adapter with title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "placeholders", "comment", "reply", "current", "occurred")

    private val typeAdapter: JsonAdapter<ActionLogStatus?> = moshi.adapter(ActionLogStatus::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val placeholdersAdapter: JsonAdapter<List<ActionLogPlaceholder>?> = moshi.adapter(b_2.l1(List::class.java, ActionLogPlaceholder::class.java), emptySet(), "placeholders")

    private val replyAdapter: JsonAdapter<ActionLogReply?> = moshi.adapter(ActionLogReply::class.java, emptySet(), "reply")

    /**
     * Boolean::class.javaObjectType requests the boxed Boolean type, which matches the nullable
     * current field.
     */
    private val currentAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "current")

    private val occurredAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "occurred")

    override fun fromJson(reader: JsonReader): Any? {
        reader.f()

        var type: ActionLogStatus? = null
        var title: String? = null
        // A missing placeholders key leaves this null. That is distinct from any list the adapter
        // returns when the array is present.
        var placeholders: List<ActionLogPlaceholder>? = null
        var comment: String? = null
        var reply: ActionLogReply? = null
        var current: Boolean? = null
        // Every field starts as null, and a repeated key overwrites the earlier value, so the last
        // occurrence wins.
        var occurred: Date? = null

        while (reader.w()) {
            when (reader.J0(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) as ActionLogStatus?
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) as String?
                }
                2 -> {
                    placeholders = placeholdersAdapter.fromJson(reader) as List<ActionLogPlaceholder>?
                }
                3 -> {
                    comment = stringAdapter.fromJson(reader) as String?
                }
                4 -> {
                    reply = replyAdapter.fromJson(reader) as ActionLogReply?
                }
                5 -> {
                    current = currentAdapter.fromJson(reader) as Boolean?
                }
                6 -> {
                    occurred = occurredAdapter.fromJson(reader) as Date?
                }
                -1 -> {
                    // Unknown key: skip its name and value
                    reader.L0()
                    reader.M0()
                }
            }
        }

        reader.p()

        // Constructor arguments follow the data class order, which is also the options order. A
        // mix-up still compiles wherever the types match: swapping title and comment, both
        // String?, would go unnoticed.
        return CartOrderActionLogNew(type, title, placeholders, comment, reply, current, occurred)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // Throws on a null value instead of emitting JSON null.
        val value_ = value as CartOrderActionLogNew? ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.f()

        writer.x0("type")
        typeAdapter.toJson(writer, value_.type)

        writer.x0("title")
        stringAdapter.toJson(writer, value_.title)

        writer.x0("placeholders")
        placeholdersAdapter.toJson(writer, value_.placeholders)

        writer.x0("comment")
        stringAdapter.toJson(writer, value_.comment)

        writer.x0("reply")
        replyAdapter.toJson(writer, value_.reply)

        writer.x0("current")
        currentAdapter.toJson(writer, value_.current)

        writer.x0("occurred")
        occurredAdapter.toJson(writer, value_.occurred)

        writer.u()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartOrderActionLogNew)".toString()
    }
}
