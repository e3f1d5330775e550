/*
 * Maps ActionLogAction to and from a JSON object with the keys name and title. The name value goes
 * through whatever adapter the Moshi instance supplies for ActionType, and title goes through the
 * String adapter. Unknown keys are skipped, missing ones stay null, and passing a null model to
 * toJson throws.
 */
package by.dorrinix.catalog.core.api.cart.status_log

import actionlog.ActionType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ActionLogActionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActionLogAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "title")

    private val nameAdapter: JsonAdapter<ActionType?> = moshi.adapter(ActionType::class.java, emptySet(), "name")

    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    public override fun fromJson(reader: JsonReader): ActionLogAction? {
        reader.beginObject()
        var name: ActionType? = null
        var title: String? = null
        while (reader.hasNext()) {
            // The indexes follow options: 0 is name, 1 is title and -1 is an unmatched name, which
            // selectName leaves in the stream.
            val index = reader.selectName(options)
            if (index != 0) {
                when (index) {
                    -1 -> {
                        // Unknown name, skip its value
                        reader.skipName()
                        reader.skipValue()
                    }
                    1 -> title = this.titleAdapter.fromJson(reader)
                }
            } else {
                // A repeated key overwrites the earlier value.
                name = this.nameAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ActionLogAction(
            name = name,
            title = title,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ActionLogAction?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are written on every call, name first and then title, even when the values are
        // null. The nulls are handed to the delegate adapters.
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * Capacity 37 is 21 prefix characters, 15 for ActionLogAction and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ActionLogAction").append(')')
    }
}
