/*
 * Reads and writes EcommerceEntity.AffiliationData as a JSON object with the keys shop_id and
 * is_prime, mapping them to shopId and isPrime. fromJson fills two nullable local variables while
 * it walks the object and constructs the value at the end; toJson writes both keys in a fixed
 * order.
 */
package by.dorrinix.catalog.analytics.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EcommerceEntity_AffiliationDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<EcommerceEntity.AffiliationData>() {
    /**
     * Positions here are the indices selectName returns: 0 for shop_id and 1 for is_prime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shop_id", "is_prime")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "shopId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "isPrime")

    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("EcommerceEntity.AffiliationData").append(')')
    }

    public override fun fromJson(reader: JsonReader): EcommerceEntity.AffiliationData {
        var shopId: Long? = null
        var isPrime: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys return -1 and are skipped; a missing key leaves its field null, and a
            // repeated key keeps the last value.
            when (reader.selectName(options)) {
                0 -> shopId = nullableLongAdapter.fromJson(reader)
                1 -> isPrime = nullableIntAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return EcommerceEntity.AffiliationData(
            shopId = shopId,
            isPrime = isPrime,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EcommerceEntity.AffiliationData?): Unit {
        // Null is rejected rather than written; the adapter must be wrapped in nullSafe() to write
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shop_id")
        nullableLongAdapter.toJson(writer, value_.shopId)
        writer.name("is_prime")
        nullableIntAdapter.toJson(writer, value_.isPrime)
        writer.endObject()
    }
}
