/*
 * Converts between ShopReviewAuthor and a JSON object with the keys "id", "name" and "avatar".
 * Each value goes through an adapter that is looked up from the given Moshi once, when this
 * adapter is constructed. fromJson fills three locals and builds the result after the object
 * closes, and toJson writes the keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopReviewAuthorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopReviewAuthor>() {
    /**
     * The index of each name is its position in this list, so "name" selects branch 1 in fromJson;
     * reordering the names means reordering the branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "avatar")

    /**
     * The boxed java.lang.Long type lets a JSON null come back as null instead of as a primitive.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "id",
    )

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "name",
    )

    private val avatarAdapter: JsonAdapter<ShopReviewAuthorAvatar?> = moshi.adapter(
        ShopReviewAuthorAvatar::class.java,
        emptySet(), "avatar",
    )

    override fun fromJson(reader: JsonReader): ShopReviewAuthor {
        var id: Long? = null
        var name: String? = null
        var avatar: ShopReviewAuthorAvatar? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                }

                1 -> {
                    name = nameAdapter.fromJson(reader)
                }

                2 -> {
                    avatar = avatarAdapter.fromJson(reader)
                }

                -1 -> {
                    // Keys outside the options are dropped together with their values, so extra
                    // fields don't fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopReviewAuthor(
            id = id,
            name = name,
            avatar = avatar,
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopReviewAuthor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("avatar")
        avatarAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ShopReviewAuthor").append(')')
    }
}
