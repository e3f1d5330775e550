/*
 * Converts a cart order status change log to and from a JSON object with six snake_case keys.
 * Delegate adapters come from the given Moshi once, at construction, and are reused on every call.
 * Reading matches each key to its index in a fixed option list, stores the value in a local, and
 * builds the log when the object ends. Writing emits the same six keys in the same order.
 */
package by.dorrinix.catalog.core.api.cart.status_log

import by.dorrinix.catalog.core.api.second.StatusReason
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import util.AdapterNameUtil
import java.util.Date

class CartOrderStatusChangeLogJsonAdapter(moshi: Moshi) : JsonAdapter<CartOrderStatusChangeLog>() {
    /**
     * The key order here fixes the indexes that fromJson switches on, from status at 0 to
     * created_at at 5, so adding or reordering keys means updating the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "status_text", "reason", "alternate_reason", "fake_delivery", "created_at")

    private val statusAdapter: JsonAdapter<CartOrderStatus?> = moshi.adapter(CartOrderStatus::class.java, kotlin.collections.emptySet(), "status")

    private val statusTextAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "statusText")

    private val reasonAdapter: JsonAdapter<StatusReason?> = moshi.adapter(StatusReason::class.java, kotlin.collections.emptySet(), "reason")

    /**
     * The Moshi passed in must be able to supply an adapter for Date, since Moshi has no built-in
     * one for that platform class.
     */
    private val createdAtAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, kotlin.collections.emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): CartOrderStatusChangeLog {
        reader.beginObject()
        var status: CartOrderStatus? = null
        var statusText: String? = null
        var reason: StatusReason? = null
        var alternateReason: StatusReason? = null
        var fakeDelivery: String? = null
        var createdAt: Date? = null
        while (reader.hasNext()) {
            // For {"status_text":"x","extra":1}, status_text selects 1 and extra gives -1, so the
            // result has only statusText set. Keys that never appear stay null, and a repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> status = statusAdapter.fromJson(reader)
                1 -> statusText = statusTextAdapter.fromJson(reader)
                2 -> reason = reasonAdapter.fromJson(reader)
                3 -> alternateReason = reasonAdapter.fromJson(reader)
                // fake_delivery is read and written as a plain string through the same adapter as
                // status_text.
                4 -> fakeDelivery = statusTextAdapter.fromJson(reader)
                5 -> createdAt = createdAtAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CartOrderStatusChangeLog(
            status = status,
            statusText = statusText,
            reason = reason,
            alternateReason = alternateReason,
            fakeDelivery = fakeDelivery,
            createdAt = createdAt,
        )
    }

    override fun toJson(writer: JsonWriter, value: CartOrderStatusChangeLog?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("status_text")
        statusTextAdapter.toJson(writer, value.statusText)
        writer.name("reason")
        reasonAdapter.toJson(writer, value.reason)
        writer.name("alternate_reason")
        reasonAdapter.toJson(writer, value.alternateReason)
        writer.name("fake_delivery")
        statusTextAdapter.toJson(writer, value.fakeDelivery)
        writer.name("created_at")
        createdAtAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    override fun toString(): String = AdapterNameUtil.build(46, "GeneratedJsonAdapter(CartOrderStatusChangeLog)", "toString(...)")
}
