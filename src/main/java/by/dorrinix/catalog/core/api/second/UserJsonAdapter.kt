/*
 * Turns User into a JSON object with the keys id, type, name and shop and back, nesting the Shop
 * value through the adapter Moshi returns for Shop. Its three member adapters are resolved once at
 * construction. fromJson collects values into locals in any key order and calls the User
 * constructor after endObject, while toJson writes the four keys in constructor order.
 */
package by.dorrinix.catalog.core.api.second

import by.dorrinix.catalog.core.api.shop.Shop
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "shop")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    /**
     * Serves both type and name, though it is labeled with "type" only.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableShopAdapter: JsonAdapter<Shop?> = moshi.adapter(Shop::class.java, emptySet(), "shop")

    override fun fromJson(reader: JsonReader): User? {
        reader.beginObject()

        var id: Long? = null
        var type: String? = null
        var name: String? = null
        var shop: Shop? = null

        while (reader.hasNext()) {
            val index: Int = reader.selectName(options)
            // Index 3 hands the whole nested shop value to the Shop adapter, which has to leave
            // the reader just past that value for the loop to continue.
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> shop = nullableShopAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return User(id, type, name, shop)
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("shop")
        nullableShopAdapter.toJson(writer, value_.shop)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(User)") }
}
