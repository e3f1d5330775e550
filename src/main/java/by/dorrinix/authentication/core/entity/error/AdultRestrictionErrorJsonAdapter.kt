/*
 * Reads and writes AdultRestrictionError as a JSON object using streaming Moshi calls. fromJson
 * collects the id, title, detail and meta keys into local variables and builds the data class once
 * the object closes; toJson writes the same four keys in that order. The string fields share one
 * nullable String adapter, and meta goes through Moshi's adapter for Any.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AdultRestrictionErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdultRestrictionError>() {
    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "detail",
        "meta"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "meta")

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AdultRestrictionError").append(')')
    }

    public override fun fromJson(reader: JsonReader): AdultRestrictionError {
        var id: String? = null
        var title: String? = null
        var detail: String? = null
        var meta: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated key keeps
            // its last value, and an absent key stays null.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> detail = nullableStringAdapter.fromJson(reader)
                3 -> meta = nullableAnyAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return AdultRestrictionError(
            id = id,
            title = title,
            detail = detail,
            meta = meta,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AdultRestrictionError?): Unit {
        // A null object is refused here; the adapter must be wrapped in nullSafe() to write JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)
        writer.name("meta")
        nullableAnyAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
