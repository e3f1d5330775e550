/*
 * Reads and writes ByPartsUrl as a JSON object whose only known key is redirect_url, using Moshi's
 * String adapter for the value. Unknown keys are skipped and a missing key leaves url null. toJson
 * refuses a null model.
 */
package by.dorrinix.catalog.core.api.cart.parts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ByPartsUrlJsonAdapter(moshi: Moshi) : JsonAdapter<ByPartsUrl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("redirect_url")

    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    public override fun fromJson(reader: JsonReader): ByPartsUrl? {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for redirect_url and -1 for any unmatched name. An unmatched
            // name is left unconsumed, which is why skipName has to come before skipValue.
            val index = reader.selectName(options)
            if (index != 0) {
                if (index == -1) {
                    // Unknown name, skip its value
                    reader.skipName()
                    reader.skipValue()
                }
            } else {
                // If the key repeats, the last value wins.
                url = this.urlAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ByPartsUrl(url = url)
    }

    public override fun toJson(writer: JsonWriter, value: ByPartsUrl?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirect_url")
        // The key is written even when url is null; the null is passed on to the String adapter.
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * Capacity 32 is 21 prefix characters, 10 for the class name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ByPartsUrl").append(')')
    }
}
