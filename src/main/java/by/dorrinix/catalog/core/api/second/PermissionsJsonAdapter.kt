/*
 * Maps a Permissions to and from a JSON object with the keys open, close and edit, each read and
 * written through one boxed Boolean adapter. fromJson accepts the keys in any order and skips
 * unknown ones, and toJson always emits all three.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PermissionsJsonAdapter(moshi: Moshi) : JsonAdapter<Permissions>() {
    /**
     * The index of each name here must match the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("open", "close", "edit")

    /**
     * The boxed Boolean type means a JSON null reads as null, not false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "open")

    override fun fromJson(reader: JsonReader): Permissions {
        var open: Boolean? = null
        var close: Boolean? = null
        var edit: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A flag that is missing from the JSON stays null, and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> open = booleanAdapter.fromJson(reader)
                1 -> close = booleanAdapter.fromJson(reader)
                2 -> edit = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards nested values whole, so an unknown key holding an object
                    // does not desync the reader.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Permissions(
                open = open,
                close = close,
                edit = edit
        )
    }

    override fun toJson(writer: JsonWriter, value_: Permissions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The three keys are written in a fixed order; any null flags are passed to the writer as
        // nulls.
        writer.beginObject()
        writer.name("open")
        booleanAdapter.toJson(writer, value_.open)
        writer.name("close")
        booleanAdapter.toJson(writer, value_.close)
        writer.name("edit")
        booleanAdapter.toJson(writer, value_.edit)
        writer.endObject()
    }

    public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(Permissions)") }
}
