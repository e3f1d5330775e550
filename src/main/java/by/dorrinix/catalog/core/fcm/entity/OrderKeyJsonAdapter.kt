/*
 * Converts between a JSON object with an optional "order_key" string and an OrderKey, matching
 * names against a prepared option list and writing the same single key back.
 */
package by.dorrinix.catalog.core.fcm.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderKeyJsonAdapter(moshi: Moshi) : JsonAdapter<OrderKey>() {
    /**
     * Index 0 is what selectName returns for "order_key"; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_key")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderKey")

    override fun fromJson(reader: JsonReader): OrderKey {
        reader.beginObject()
        var orderKey: String? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values, a repeated "order_key" overwrites
            // the earlier one, and an absent key leaves null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderKey = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OrderKey(orderKey)
    }

    override fun toJson(writer: JsonWriter, value: OrderKey?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("order_key")
        stringAdapter.toJson(writer, value.getOrderKey())
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderKey)"
}
