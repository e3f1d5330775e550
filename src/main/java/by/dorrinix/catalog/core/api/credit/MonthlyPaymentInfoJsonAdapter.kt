/*
 * Converts MonthlyPaymentInfo to and from a JSON object with the keys monthly_payment, max_term
 * and installment, each handled by a nested adapter built once from Moshi. Every field is
 * optional, and a missing key leaves it null, so the constructor is called directly with no
 * presence mask. Unknown keys are skipped.
 */
package by.dorrinix.catalog.core.api.credit

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MonthlyPaymentInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MonthlyPaymentInfo>() {
    /**
     * This order fixes the indices 0, 1 and 2 used in fromJson; max_term is the JSON name of the
     * term property.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("monthly_payment", "max_term",
            "installment")

    @JvmField
    val monthlyPaymentAdapter: JsonAdapter<PriceContainer?> =
            moshi.adapter(PriceContainer::class.java, emptySet(), "monthlyPayment")

    @JvmField
    val termAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "term")

    @JvmField
    val installmentAdapter: JsonAdapter<CreditInstallmentTerms?> =
            moshi.adapter(CreditInstallmentTerms::class.java, emptySet(), "installment")

    override fun fromJson(reader: JsonReader): MonthlyPaymentInfo {
        var monthlyPayment: PriceContainer? = null
        var term: Int? = null
        var installment: CreditInstallmentTerms? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit null reads as null,
            // just like a missing key.
            when (reader.selectName(options)) {
                0 -> monthlyPayment = monthlyPaymentAdapter.fromJson(reader)
                1 -> term = termAdapter.fromJson(reader)
                2 -> installment = installmentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MonthlyPaymentInfo(
            monthlyPayment = monthlyPayment,
            term = term,
            installment = installment
        )
    }

    /**
     * The names written here match those in options, so a parsed object is written back under the
     * same keys; for example, a term of 36 comes out as "max_term": 36.
     */
    override fun toJson(writer: JsonWriter, value_: MonthlyPaymentInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("monthly_payment")
        monthlyPaymentAdapter.toJson(writer, value_.monthlyPayment)
        writer.name("max_term")
        termAdapter.toJson(writer, value_.term)
        writer.name("installment")
        installmentAdapter.toJson(writer, value_.installment)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length of the appended text.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MonthlyPaymentInfo").append(')')
    }
}
