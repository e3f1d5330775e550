/*
 * Turns a ShopPages into a JSON object with consumer_rights and public_offer, and back again. Both
 * keys share one ShopLink adapter, so each nested link is parsed by the same url and text rules.
 * Local variables collect the values, and the object is built only after endObject.
 */
package by.dorrinix.catalog.core.api.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopPagesJsonAdapter(moshi: Moshi) : JsonAdapter<ShopPages>() {
    /**
     * Option indexes 0 and 1 match the when branches: consumer_rights sets consumerRights, and
     * public_offer sets publicOffer.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("consumer_rights", "public_offer")

    private val linkAdapter: JsonAdapter<ShopLink> = moshi.adapter(ShopLink::class.java,
            emptySet(), "consumerRights")

    public override fun fromJson(reader: JsonReader): ShopPages {
        var consumerRights: ShopLink? = null
        var publicOffer: ShopLink? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> consumerRights = linkAdapter.fromJson(reader)
                // If public_offer appears twice, the second object replaces the first; neither key
                // is required.
                1 -> publicOffer = linkAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopPages(
                consumerRights = consumerRights,
                publicOffer = publicOffer
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShopPages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options, consumer_rights first.
        writer.beginObject()
        writer.name("consumer_rights")
        linkAdapter.toJson(writer, value_.consumerRights)
        writer.name("public_offer")
        linkAdapter.toJson(writer, value_.publicOffer)
        writer.endObject()
    }

    /**
     * The capacity of 31 is 21 for the prefix, plus 9 for ShopPages, plus 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ShopPages").append(')')
    }
}
