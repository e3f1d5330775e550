/*
 * Converts ActionLogPlaceholder to and from a JSON object with the keys key, type and value. key
 * and type share one String adapter. value uses whatever adapter the Moshi instance provides for
 * ActionLogItem, so how a nested entry is parsed depends on how that Moshi was configured. Unknown
 * keys are skipped, absent ones leave null, and toJson throws on a null model.
 */
package by.dorrinix.catalog.core.api.cart.status_log

import actionlog.ActionLogItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ActionLogPlaceholderJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActionLogPlaceholder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "type", "value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "key")

    private val valueAdapter: JsonAdapter<ActionLogItem?> = moshi.adapter(ActionLogItem::class.java,
            emptySet(), "value")

    public override fun fromJson(reader: JsonReader): ActionLogPlaceholder? {
        reader.beginObject()
        var key: String? = null
        var type: String? = null
        var value: ActionLogItem? = null
        while (reader.hasNext()) {
            // 0 is key, 1 is type, 2 is value and -1 is an unmatched name that selectName has not
            // consumed.
            val index = reader.selectName(options)
            if (index != 0) {
                when (index) {
                    -1 -> {
                        // Unknown name, skip its value
                        reader.skipName()
                        reader.skipValue()
                    }
                    1 -> type = this.stringAdapter.fromJson(reader)
                    // The nested object is handed whole to valueAdapter, which must consume
                    // exactly one value so the loop resumes at the next name.
                    2 -> value = this.valueAdapter.fromJson(reader)
                }
            } else {
                key = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ActionLogPlaceholder(
            key = key,
            type = type,
            value = value,
        )
    }

    /**
     * Here value is the placeholder itself, and value.value below is its nested item.
     */
    public override fun toJson(writer: JsonWriter, value: ActionLogPlaceholder?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        // A null nested item is passed to valueAdapter as it is, so that adapter decides how null
        // is written.
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * Capacity 42 is 21 prefix characters, 20 for ActionLogPlaceholder and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ActionLogPlaceholder").append(')')
    }
}
