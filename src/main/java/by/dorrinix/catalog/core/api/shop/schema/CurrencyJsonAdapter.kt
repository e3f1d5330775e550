/*
 * Converts Currency objects to and from a JSON object with the keys type and enum. fromJson
 * matches each name against options, decodes known values through the field adapters and skips the
 * rest. toJson writes both keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.shop.schema

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterNameUtil

public class CurrencyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Currency>() {
    /**
     * The indexes must match the when branches in fromJson: type is 0 and enum is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "enum")

    private val typeAdapter: JsonAdapter<String?> = moshi.adapter(kotlin.String::class.java, emptySet(),
        "type")

    private val enumValuesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "enum")

    public override fun fromJson(reader: JsonReader): Currency {
        reader.beginObject()
        // A missing key leaves its field null, and a repeated key keeps the last value read.
        var type: String? = null
        var enumValues: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> enumValues = enumValuesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Currency(
            type = type,
            enumValues = enumValues,
        )
    }

    public override fun toJson(writer: JsonWriter, value: Currency?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        // Null fields still pass through the field adapter, so how they appear depends on the
        // writer's null settings.
        typeAdapter.toJson(writer, value.type)
        writer.name("enum")
        enumValuesAdapter.toJson(writer, value.enumValues)
        writer.endObject()
    }

    public override fun toString(): String {
        return AdapterNameUtil.build(30, "GeneratedJsonAdapter(Currency)", "toString(...)")
    }
}
