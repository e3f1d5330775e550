/*
 * Converts ActionLogLink to and from a JSON object with the keys title and url. A single Moshi
 * String adapter serves both keys, since both properties are nullable strings with an empty
 * annotation set. Unknown keys are skipped, absent keys leave null, and toJson throws on a null
 * model.
 */
package by.dorrinix.catalog.core.api.cart.status_log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ActionLogLinkJsonAdapter(moshi: Moshi) : JsonAdapter<ActionLogLink>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    public override fun fromJson(reader: JsonReader): ActionLogLink? {
        reader.beginObject()
        var title: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            // 0 is title, 1 is url and -1 is an unmatched name still waiting to be consumed. No
            // other value can come back with two options.
            val index = reader.selectName(options)
            if (index != 0) {
                if (index != 1) {
                    if (index == -1) {
                        // Unknown name, skip its value
                        reader.skipName()
                        reader.skipValue()
                    }
                } else {
                    // A repeated key overwrites the earlier value for that property.
                    url = this.stringAdapter.fromJson(reader)
                }
            } else {
                title = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ActionLogLink(title = title, url = url)
    }

    public override fun toJson(writer: JsonWriter, value: ActionLogLink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        // Both keys are written in a fixed order, title then url, null or not.
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * Capacity 35 is 21 prefix characters, 13 for ActionLogLink and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ActionLogLink").append(')')
    }
}
