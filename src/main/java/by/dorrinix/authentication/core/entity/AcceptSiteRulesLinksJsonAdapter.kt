/*
 * Converts AcceptSiteRulesLinks to and from a JSON object with Moshi. Reading matches each key
 * against a fixed options table, keeps the last value seen per key and builds the result once the
 * object closes. Writing emits "rules" then "policy".
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AcceptSiteRulesLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AcceptSiteRulesLinks>() {
    /**
     * The index of each name here is what selectName returns, so it must match the when branches
     * below: 0 is rules, 1 is policy.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rules", "policy")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "rules")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(AcceptSiteRulesLinks)")
    }

    override fun fromJson(reader: JsonReader): AcceptSiteRulesLinks {
        // Keys missing from the input leave these null.
        var rules: String? = null
        var policy: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values and ignored, so extra fields do
                    // not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> rules = stringAdapter.fromJson(reader)
                1 -> policy = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AcceptSiteRulesLinks(
            rules = rules,
            policy = policy
        )
    }

    override fun toJson(writer: JsonWriter, value: AcceptSiteRulesLinks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rules")
        stringAdapter.toJson(writer, value.rules)
        writer.name("policy")
        stringAdapter.toJson(writer, value.policy)
        writer.endObject()
    }
}
