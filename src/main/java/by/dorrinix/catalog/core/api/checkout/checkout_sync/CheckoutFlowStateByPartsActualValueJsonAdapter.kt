/*
 * Reads and writes CheckoutFlowStateByPartsActualValue through Moshi, passing the single by_parts
 * value to the MonthPaymentInfo adapter and skipping every other key.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import by.dorrinix.catalog.core.api.credit.MonthPaymentInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckoutFlowStateByPartsActualValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutFlowStateByPartsActualValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("by_parts")

    private val byPartsAdapter: JsonAdapter<MonthPaymentInfo?> =
        moshi.adapter(MonthPaymentInfo::class.java, emptySet(), "byParts")

    override fun fromJson(reader: JsonReader): CheckoutFlowStateByPartsActualValue {
        reader.beginObject()
        var byParts: MonthPaymentInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated by_parts key overwrites the earlier value, so the last one read wins.
                0 -> byParts = byPartsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No mask is kept because byParts has no default; a missing key simply leaves it null.
        return CheckoutFlowStateByPartsActualValue(byParts = byParts)
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutFlowStateByPartsActualValue?) {
        // Null input is refused here; wrap the adapter with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("by_parts")
        byPartsAdapter.toJson(writer, value_.byParts)
        writer.endObject()
    }

    /**
     * 57 is the exact length of the resulting text: 21 + 35 + 1 characters.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(")
        append("CheckoutFlowStateByPartsActualValue")
        append(')')
    }
}
