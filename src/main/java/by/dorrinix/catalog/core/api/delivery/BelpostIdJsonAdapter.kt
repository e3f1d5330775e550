/*
 * Reads and writes BelpostId as a JSON object with one key. It follows the same pattern as
 * AddressJsonAdapter: keys are matched through options, values are decoded with a string adapter,
 * and anything else is skipped.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BelpostIdJsonAdapter(moshi: Moshi) : JsonAdapter<BelpostId>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
    )

    override fun toString(): String = "GeneratedJsonAdapter(BelpostId)"

    /**
     * Any key other than id is skipped along with its value, so an object without id, such as {},
     * yields BelpostId(id=null).
     */
    override fun fromJson(reader: JsonReader): BelpostId {
        reader.beginObject()
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BelpostId(
                id = id
        )
    }

    /**
     * A null value throws instead of writing JSON null, and the id key is always written, even
     * when id is null.
     */
    override fun toJson(writer: JsonWriter, value: BelpostId?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
