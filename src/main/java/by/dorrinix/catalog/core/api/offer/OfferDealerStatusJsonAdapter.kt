/*
 * Converts OfferDealerStatus to and from a JSON object with one key, "title", which maps to name.
 * fromJson scans the keys against a prebuilt options table and fills a local that stays null when
 * the key is absent. toJson always writes the key, even when name is null, and leaves the value to
 * stringAdapter.
 */
package by.dorrinix.catalog.core.api.offer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OfferDealerStatusJsonAdapter(moshi: Moshi) : JsonAdapter<OfferDealerStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    public override fun fromJson(reader: JsonReader): OfferDealerStatus {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "title" and -1 for any other key, whose name and value are
            // both skipped before the loop goes on. If "title" appears twice, the later value
            // wins.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OfferDealerStatus(
                name = name
        )
    }

    public override fun toJson(writer: JsonWriter, value_: OfferDealerStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String  = buildString(39) { append("GeneratedJsonAdapter(").append("OfferDealerStatus").append(')') }
}
