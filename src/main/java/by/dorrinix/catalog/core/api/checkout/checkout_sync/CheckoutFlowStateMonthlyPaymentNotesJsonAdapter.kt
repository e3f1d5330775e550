/*
 * Reads and writes a CheckoutFlowStateMonthlyPaymentNotes as a JSON object with a single
 * "monthly_payment" key that holds a list of strings. A list delegate from Moshi decodes and
 * encodes the elements. fromJson ignores every other key, and toJson writes the one key back under
 * the same name.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterNameUtil

class CheckoutFlowStateMonthlyPaymentNotesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutFlowStateMonthlyPaymentNotes>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("monthly_payment")

    /**
     * Built with Types.newParameterizedType so that Moshi returns an adapter for List<String>
     * rather than for a raw List.
     */
    private val monthlyPaymentAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "monthlyPayment"
        )

    /**
     * No mask or defaults constructor is needed here: if the key is absent, monthlyPayment stays
     * null and the data class constructor is called directly with null. If the key is repeated,
     * the last value is kept.
     */
    override fun fromJson(reader: JsonReader): CheckoutFlowStateMonthlyPaymentNotes {
        reader.beginObject()
        var monthlyPayment: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> monthlyPayment = monthlyPaymentAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped here along with
                    // its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckoutFlowStateMonthlyPaymentNotes(
            monthlyPayment = monthlyPayment
        )
    }

    /**
     * A null value_ throws; otherwise exactly one key is written, even when the list is null.
     */
    override fun toJson(writer: JsonWriter, value_: CheckoutFlowStateMonthlyPaymentNotes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("monthly_payment")
        monthlyPaymentAdapter.toJson(writer, value_.monthlyPayment)
        writer.endObject()
    }

    override fun toString(): String {
        return AdapterNameUtil.buildString(58, "GeneratedJsonAdapter(CheckoutFlowStateMonthlyPaymentNotes)", "toString(...)")
    }
}
