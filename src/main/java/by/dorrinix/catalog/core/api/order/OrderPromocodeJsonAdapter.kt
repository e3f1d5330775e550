/*
 * Converts an OrderPromocode to and from a JSON object with an "id" number and a "name" string,
 * each read or written through its own Moshi adapter. Unknown keys are skipped and missing ones
 * leave the field null.
 */
package by.dorrinix.catalog.core.api.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

internal class OrderPromocodeJsonAdapter(moshi: Moshi) : JsonAdapter<OrderPromocode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")


    /**
     * The boxed java.lang.Long class is requested because Kotlin's Long::class.java names
     * primitive long, whose Moshi adapter does not accept JSON null.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(
        java.lang.Long::class.java, emptySet(), "id"
    )


    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )


    override  fun fromJson(reader: JsonReader): OrderPromocode {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OrderPromocode(id, name)
    }

    override  fun toJson(writer: JsonWriter, value: OrderPromocode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("name")
        nameAdapter.toJson(writer, value.name)

        writer.endObject()
    }

    /**
     * The first argument, 36, equals the length of the name string that follows.
     */
    override  fun toString(): String = AdapterNameUtil.buildName(36, "GeneratedJsonAdapter(OrderPromocode)", "toString(...)")
}
