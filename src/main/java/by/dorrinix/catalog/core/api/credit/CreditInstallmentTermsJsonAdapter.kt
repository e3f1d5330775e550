/*
 * Converts CreditInstallmentTerms to and from a JSON object whose only key, periods, is required
 * and must hold a non-null array of integers. One nested list adapter is built from Moshi and
 * reused for reading and writing, and unknown keys are skipped.
 */
package by.dorrinix.catalog.core.api.credit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CreditInstallmentTermsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreditInstallmentTerms>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("periods")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi supplies an adapter for a list
     * of boxed integers rather than a raw list.
     */
    @JvmField
    val periodsAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "periods")

    override fun fromJson(reader: JsonReader): CreditInstallmentTerms {
        var periods: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "periods": null fails here with a JsonDataException naming the
                    // JSON path, rather than leaving the field unset.
                    periods = periodsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("periods",
                            "periods", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, periods is still null and missingProperty is thrown; for
        // example {} fails, while {"periods": []} yields an empty list.
        return CreditInstallmentTerms(
            periods = periods ?: throw Util.missingProperty("periods", "periods", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreditInstallmentTerms?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("periods")
        periodsAdapter.toJson(writer, value_.periods)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length of the appended text.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CreditInstallmentTerms").append(')')
    }
}
