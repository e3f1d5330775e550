/*
 * Converts Order to and from a JSON object with keys id, status, created_at and updated_at, using
 * separate adapters for the required String, the OrderStatus enum and the dates. fromJson fills
 * locals by key and skips unknown keys. It enforces id: a JSON null id fails at once, and an
 * absent id fails after the object closes. toJson writes the four keys in fixed order.
 */
package by.dorrinix.payment.core.entity.subscriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Date

class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {
    /**
     * Indices 0 to 3 in this list select the branches in fromJson, so reordering it changes which
     * field each key fills.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("id", "status", "created_at", "updated_at")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    val nullableOrderStatusAdapter: JsonAdapter<OrderStatus?> =
        moshi.adapter(OrderStatus::class.java, emptySet(), "status")

    /**
     * One Date adapter serves both created_at and updated_at, and creating this class fails unless
     * the Moshi passed in can supply one for Date.
     */
    val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "createdAt")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Order? {
        var fId: String? = null
        var fStatus: OrderStatus? = null
        var fCreatedAt: Date? = null
        var fUpdatedAt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both Util helpers produce a JsonDataException that names the property and the
                // reader's path.
                0 -> fId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> fStatus = nullableOrderStatusAdapter.fromJson(reader)
                2 -> fCreatedAt = nullableDateAdapter.fromJson(reader)
                3 -> fUpdatedAt = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked only here, so {"status":"pending"} with no id is read in full and then
        // rejected.
        return Order(
            fId ?: throw Util.missingProperty("id", "id", reader),
            fStatus,
            fCreatedAt,
            fUpdatedAt
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Order?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("status"); nullableOrderStatusAdapter.toJson(writer, value.status)
        writer.name("created_at"); nullableDateAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at"); nullableDateAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(27) { append("GeneratedJsonAdapter(").append("Order").append(')') }
}
