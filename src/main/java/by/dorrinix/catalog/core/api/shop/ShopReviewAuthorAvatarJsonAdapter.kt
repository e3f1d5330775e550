/*
 * Converts ShopReviewAuthorAvatar to and from a JSON object with the keys small and large, both
 * decoded by a single Uri adapter from Moshi. fromJson skips unknown keys and leaves missing ones
 * null. toJson writes both keys in order.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

internal class ShopReviewAuthorAvatarJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShopReviewAuthorAvatar>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("small", "large")

    /**
     * Resolved at construction, so the Moshi given must provide an adapter for android.net.Uri.
     */
    private val nullableUriAdapter: JsonAdapter<Uri?> =
        moshi.adapter(Uri::class.java, emptySet(), "smallAvatar")

    override fun toString(): String =
        AdapterNameUtil.sizedString(44, "GeneratedJsonAdapter(ShopReviewAuthorAvatar)", "toString(...)")

    override fun fromJson(reader: JsonReader): ShopReviewAuthorAvatar {
        var smallAvatar: Uri? = null
        var largeAvatar: Uri? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> smallAvatar = nullableUriAdapter.fromJson(reader)
                1 -> largeAvatar = nullableUriAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ShopReviewAuthorAvatar(
            smallAvatar,
            largeAvatar
        )
    }

    /**
     * A null URI goes out as a JSON null, which the writer omits along with its name unless
     * serializeNulls is set.
     */
    override fun toJson(writer: JsonWriter, value: ShopReviewAuthorAvatar?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("small")
        nullableUriAdapter.toJson(writer, value.smallAvatar)
        writer.name("large")
        nullableUriAdapter.toJson(writer, value.largeAvatar)
        writer.endObject()
    }
}
