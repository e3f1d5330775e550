/*
 * Converts Accessories to and from a JSON object for Moshi, delegating each property to an adapter
 * resolved once from the Moshi instance at construction. fromJson fills local variables key by key
 * and builds the data class at the end, while toJson writes both keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.accessories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
internal class AccessoriesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Accessories>() {
    /**
     * selectName returns 0 or 1 in this order, so the when branches in fromJson must match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("position", "accessories")

    private val positionAdapter: JsonAdapter<AccessoriesPosition?> =
        moshi.adapter(AccessoriesPosition::class.java, emptySet(), "position")

    private val accessoriesAdapter: JsonAdapter<List<Accessory>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Accessory::class.java),
            emptySet(),
            "accessories"
        )

    override fun fromJson(reader: JsonReader): Accessories? {
        var position: AccessoriesPosition? = null
        var accessories: List<Accessory>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, and a key that never appears
            // leaves its property null.
            when (reader.selectName(options)) {
                0 -> position = positionAdapter.fromJson(reader)
                1 -> accessories = accessoriesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys (-1) are skipped together with their values, so extra keys do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Accessories(
            position = position,
            accessories = accessories
        )
    }

    override fun toJson(writer: JsonWriter, value: Accessories?) {
        val value_ = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("position")
        positionAdapter.toJson(writer, value_.position)
        writer.name("accessories")
        accessoriesAdapter.toJson(writer, value_.accessories)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length: 21 for the prefix, 11 for Accessories and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("Accessories")
        append(')')
    }
}
