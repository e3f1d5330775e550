/*
 * Reads and writes a TellenixDelivery as a JSON object holding only "id", matching names through a
 * prebuilt options table.
 */
package by.dorrinix.catalog.core.api.tellenix.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TellenixDeliveryJsonAdapter(moshi: Moshi) : JsonAdapter<TellenixDelivery>() {
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(TellenixDelivery)") }

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): TellenixDelivery {
        // Stays null when "id" is absent, so {} gives an instance with a null id.
        var deliveryId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deliveryId = stringAdapter.fromJson(reader)

                -1 -> {
                    // Index -1 means a name not in options; both the name and its value must be
                    // consumed before hasNext is checked again.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TellenixDelivery(deliveryId)
    }

    override fun toJson(writer: JsonWriter, value: TellenixDelivery?) {
        // Null input throws; a nullSafe() wrapper must handle null before it reaches this adapter.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

}
