/*
 * Maps UpOfferResponse to and from an object with a single updated_offers key holding an array of
 * Ints. fromJson loops over all keys, sends updated_offers to a parameterized list adapter and
 * discards everything else. It then builds the response from whatever it found, with a null list
 * if that key never appeared.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class UpOfferResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpOfferResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("updated_offers")
    private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "updatedOffers")

    override fun fromJson(reader: JsonReader): UpOfferResponse? {
        reader.beginObject()

        var updatedOffers: List<Int>? = null

        while (reader.hasNext()) {
            val index: Int = reader.selectName(options)
            // selectName gives 0 for updated_offers and -1 for any other key, the only two cases
            // this object has.
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> updatedOffers = nullableListOfNullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return UpOfferResponse(updatedOffers)
    }

    override fun toJson(writer: JsonWriter, value_: UpOfferResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updated_offers")
        nullableListOfNullableIntAdapter.toJson(writer, value_.updatedOffers)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the text: 21 for GeneratedJsonAdapter( plus 15 for UpOfferResponse
     * plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(UpOfferResponse)") }
}
