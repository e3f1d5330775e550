/*
 * Reads and writes SelviVex as a JSON object with "offer_ids", a list of longs, and "status", an
 * OfferStatus, giving each value to its own Moshi adapter while this class only walks the object's
 * names.
 */
package by.dorrinix.catalog.core.fcm.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.vk.api.sdk.okhttp.b_2
import offers.OfferStatus

class SelviVexJsonAdapter(moshi: Moshi) : JsonAdapter<SelviVex>() {
    /**
     * Option order fixes the indices matched below: 0 is "offer_ids" and 1 is "status".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offer_ids", "status")
    /**
     * List elements use the boxed Long class, since generic list items are held as objects.
     */
    private val offerIdsAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(b_2.l1(List::class.java, Long::class.javaObjectType), emptySet(), "offerIds")
    private val statusAdapter: JsonAdapter<OfferStatus?> = moshi.adapter(OfferStatus::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): SelviVex {
        reader.beginObject()
        var offerIds: List<Long>? = null
        var status: OfferStatus? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order; missing ones stay null and unknown ones are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> offerIds = offerIdsAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SelviVex(offerIds, status)

    }

    override fun toJson(writer: JsonWriter, value: SelviVex?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        // Both keys are written on every call, always in this order.
        writer.name("offer_ids")
        offerIdsAdapter.toJson(writer, value.offerIds)

        writer.name("status")
        statusAdapter.toJson(writer, value.status)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SelviVex)"
}
