/*
 * Converts CheckoutFlowStateByPartsNotes to and from a JSON object with a single key, by_parts,
 * whose value is passed whole to the Moshi adapter for CheckoutFlowStateMonthlyPaymentNotes.
 * Reading skips every other key, and writing always emits by_parts, even when the value is null.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckoutFlowStateByPartsNotesJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutFlowStateByPartsNotes>() {
    public override fun fromJson(reader: JsonReader): CheckoutFlowStateByPartsNotes {
        var by_parts: CheckoutFlowStateMonthlyPaymentNotes? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so 0 means by_parts and -1 means
            // any other key; a repeated by_parts overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> by_parts = byPartsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CheckoutFlowStateByPartsNotes(
            byParts = by_parts,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CheckoutFlowStateByPartsNotes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("by_parts")
        byPartsAdapter.toJson(writer, value_.byParts)
        writer.endObject()
    }

    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("CheckoutFlowStateByPartsNotes")
        append(')')
    }

    /**
     * Positions in this list are the indices matched in fromJson, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("by_parts")

    private val byPartsAdapter: JsonAdapter<CheckoutFlowStateMonthlyPaymentNotes?> =
        moshi.adapter(CheckoutFlowStateMonthlyPaymentNotes::class.java, emptySet(), "byParts")
}
