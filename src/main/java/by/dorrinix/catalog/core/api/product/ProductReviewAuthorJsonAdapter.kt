/*
 * Converts ProductReviewAuthor to and from a JSON object with the keys "name" and "avatar",
 * nesting the avatar through the moshi adapter for ProductReviewAuthorAvatar. fromJson fills
 * locals key by key and builds the author only after the object closes. toJson writes both keys in
 * a fixed order and rejects a null author.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

class ProductReviewAuthorJsonAdapter(
    moshi: Moshi,
): JsonAdapter<ProductReviewAuthor>() {
    /**
     * Index order here must match the branches in fromJson: "name" is 0 and "avatar" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "avatar")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val avatarAdapter: JsonAdapter<ProductReviewAuthorAvatar?> = moshi.adapter(ProductReviewAuthorAvatar::class.java, emptySet(), "avatar")

    override fun toString(): String =
        AdapterNameUtil.buildString(41, "GeneratedJsonAdapter(ProductReviewAuthor)", "toString(...)")

    override fun fromJson(reader: JsonReader): ProductReviewAuthor {
        reader.beginObject()
        var name: String? = null
        var avatar: ProductReviewAuthorAvatar? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order. Absent keys leave null, a duplicate keeps the last
            // value, and an unknown key is skipped whole, including any nested object under it.
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader)
                1 -> avatar = avatarAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductReviewAuthor(
            name = name,
            avatar = avatar,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductReviewAuthor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("avatar")
        avatarAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }
}
