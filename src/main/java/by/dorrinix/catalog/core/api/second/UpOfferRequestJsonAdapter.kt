/*
 * Reads and writes UpOfferRequest as an object with one key, offer_ids, whose array goes through a
 * list adapter built from List and boxed Long. Reading leaves offerIds null when the key is
 * missing or null, and skips any other key. Writing always names the key.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class UpOfferRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpOfferRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("offer_ids")
    /**
     * Types.newParameterizedType supplies the full List<Long> type, which a plain class literal
     * cannot express because generic arguments are erased at runtime.
     */
    private val nullableListOfNullableLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "offerIds")

    override fun fromJson(reader: JsonReader): UpOfferRequest? {
        reader.beginObject()

        var offerIds: List<Long>? = null

        while (reader.hasNext()) {
            val index: Int = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> offerIds = nullableListOfNullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return UpOfferRequest(offerIds)
    }

    override fun toJson(writer: JsonWriter, value_: UpOfferRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offer_ids")
        nullableListOfNullableLongAdapter.toJson(writer, value_.offerIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(UpOfferRequest)") }
}
