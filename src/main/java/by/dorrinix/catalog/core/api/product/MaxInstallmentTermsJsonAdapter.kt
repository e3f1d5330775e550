/*
 * Reads and writes MaxInstallmentTerms as a JSON object whose only recognised key, all, holds a
 * nested value. That value is converted entirely by the AllInstallTerms adapter from the Moshi
 * instance, and other keys are skipped on read.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MaxInstallmentTermsJsonAdapter(moshi: Moshi) : JsonAdapter<MaxInstallmentTerms>() {
    private val options: JsonReader.Options = JsonReader.Options.of("all")
    /**
     * Looked up once at construction, so the Moshi instance must already be able to supply an
     * adapter for AllInstallTerms.
     */
    private val allAdapter: JsonAdapter<AllInstallTerms?> =
        moshi.adapter(AllInstallTerms::class.java, emptySet(), "all")

    override fun fromJson(reader: JsonReader): MaxInstallmentTerms {
        reader.beginObject()
        var all: AllInstallTerms? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> all = allAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MaxInstallmentTerms(all)
    }

    override fun toJson(writer: JsonWriter, value_: MaxInstallmentTerms?) {
        // Only a non-null value can be written. Callers that may hold null need nullSafe(), which
        // writes a JSON null instead.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("all")
        allAdapter.toJson(writer, value_.all)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("MaxInstallmentTerms").append(')')
    }
}
