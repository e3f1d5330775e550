/*
 * Converts ShopSchema objects to and from a JSON object with the keys type, properties and
 * x-order. fromJson accepts the keys in any order, hands each value to its own adapter and skips
 * unknown names. toJson writes all three keys in the same order every time.
 */
package by.dorrinix.catalog.core.api.shop.schema

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import util.AdapterNameUtil

public class ShopSchemaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopSchema>() {
    /**
     * Indexes 0, 1 and 2 must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "properties", "x-order")

    private val typeAdapter: JsonAdapter<String?> = moshi.adapter(kotlin.String::class.java, emptySet(),
        "type")

    /**
     * Map values are decoded by whatever adapter this Moshi instance supplies for BaseSchemaFilter.
     */
    private val propertiesAdapter: JsonAdapter<Map<String, BaseSchemaFilter>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, kotlin.String::class.java, BaseSchemaFilter::class.java),
        emptySet(), "properties")

    /**
     * The JSON key is x-order, which differs from the Kotlin property name order passed here; only
     * the options list and toJson use the JSON key.
     */
    private val orderAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "order")

    /**
     * No key is required. An empty object {} gives a ShopSchema with all three fields null, and a
     * repeated key keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): ShopSchema {
        reader.beginObject()
        var type: String? = null
        var properties: Map<String, BaseSchemaFilter>? = null
        var order: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> properties = propertiesAdapter.fromJson(reader)
                2 -> order = orderAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopSchema(
            type = type,
            properties = properties,
            order = order,
        )
    }

    public override fun toJson(writer: JsonWriter, value: ShopSchema?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        // The order property is written under x-order, so fromJson reading this output puts the
        // list back into order.
        writer.name("x-order")
        orderAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    public override fun toString(): String {
        return AdapterNameUtil.build(32, "GeneratedJsonAdapter(ShopSchema)", "toString(...)")
    }
}
