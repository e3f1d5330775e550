/*
 * Reads and writes CartOrderActionLog as a JSON object, with a separate Moshi delegate for each
 * field type: the status type, strings and dates. fromJson fills three nullable local variables
 * according to the index returned for each key, then builds the object after the loop ends. toJson
 * writes code, title and created_at in that fixed order.
 */
package by.dorrinix.catalog.core.api.cart.status_log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import java.util.Date

class CartOrderActionLogJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    /**
     * Indices 0, 1 and 2 here must line up with the when branches below: 0 sets code, 1 sets title
     * and 2 sets createdAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "created_at")

    private val codeAdapter: JsonAdapter<OrderActionLogStatus?> = moshi.adapter(OrderActionLogStatus::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Parsing and formatting of dates are left to whatever Date adapter the supplied Moshi
     * provides, so the wire format depends on that setup.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): Any? {
        reader.f()

        var code: OrderActionLogStatus? = null
        var title: String? = null
        var createdAt: Date? = null

        while (reader.w()) {
            when (reader.J0(options)) {
                0 -> {
                    code = codeAdapter.fromJson(reader) as OrderActionLogStatus?
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) as String?
                }
                2 -> {
                    createdAt = dateAdapter.fromJson(reader) as Date?
                }
                -1 -> {
                    // Unknown key: skip its name and value
                    reader.L0()
                    reader.M0()
                }
            }
        }

        reader.p()

        return CartOrderActionLog(code, title, createdAt)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // A null value throws instead of being written as JSON null; callers that need nulls use
        // the nullSafe wrapper named in the message.
        val value_ = value as CartOrderActionLog? ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.f()

        writer.x0("code")
        codeAdapter.toJson(writer, value_.code)

        writer.x0("title")
        stringAdapter.toJson(writer, value_.title)

        writer.x0("created_at")
        dateAdapter.toJson(writer, value_.createdAt)

        writer.u()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartOrderActionLog)".toString()
    }
}
