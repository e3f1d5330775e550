/*
 * Converts PaymentMethodSectionPeriod to and from a JSON object with the keys term, disabled,
 * promo and monthly_payment. The constructor builds the name table and three delegate adapters
 * from the given Moshi once, and fromJson and toJson reuse them for every object. Reading matches
 * each key against the table and hands its value to the matching delegate. Writing emits the four
 * keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.payment

import by.dorrinix.catalog.core.api.price.PriceContainer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentMethodSectionPeriodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethodSectionPeriod>() {
    /**
     * fromJson's branches 0 to 3 depend on the index order here, so reordering these names means
     * reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "term", "disabled", "promo", "monthly_payment"
    )
    /**
     * The boxed Integer type is requested to match the nullable property; the last argument only
     * names the field in error messages.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "term"
    )
    /**
     * Shared by both disabled and promo, since both are nullable Booleans.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "disabled"
    )
    private val priceContainerAdapter: JsonAdapter<PriceContainer?> = moshi.adapter(
        PriceContainer::class.java, emptySet(), "monthlyPayment"
    )

    override fun fromJson(reader: JsonReader): PaymentMethodSectionPeriod {
        // Every local starts as null, so a key missing from the input yields a null property
        // rather than an error.
        var term: Int? = null
        var disabled: Boolean? = null
        var promo: Boolean? = null
        var monthlyPayment: PriceContainer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // A key not in the table is skipped together with its whole value, which keeps
                    // the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key repeats in the input, the later value overwrites the earlier one.
                0 -> term = this.integerAdapter.fromJson(reader)
                1 -> disabled = this.booleanAdapter.fromJson(reader)
                2 -> promo = this.booleanAdapter.fromJson(reader)
                3 -> monthlyPayment = this.priceContainerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PaymentMethodSectionPeriod(
            term = term, disabled = disabled, promo = promo, monthlyPayment = monthlyPayment
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethodSectionPeriod?) {
        // The adapter does not handle a null object itself; nullable values need the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // Keys are written in the same order as the options table, and null properties are
            // still passed to their delegates.
            writer.name("term")
            this.integerAdapter.toJson(writer, value.term)
            writer.name("disabled")
            this.booleanAdapter.toJson(writer, value.disabled)
            writer.name("promo")
            this.booleanAdapter.toJson(writer, value.promo)
            writer.name("monthly_payment")
            this.priceContainerAdapter.toJson(writer, value.monthlyPayment)
            writer.endObject()
        }
    }

    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(").append("PaymentMethodSectionPeriod").append(')') }
}
