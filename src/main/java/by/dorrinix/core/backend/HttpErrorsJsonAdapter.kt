/*
 * Converts between JSON objects and HttpErrors with Moshi. fromJson reads eight known names into
 * locals and skips any other name. It builds HttpErrors from six of them, then sets errorKey and
 * errorMessage only if their names appeared. toJson always writes all eight names in one fixed
 * order.
 */
package by.dorrinix.core.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HttpErrorsJsonAdapter(moshi: Moshi) : JsonAdapter<HttpErrors>() {
    /**
     * The position of each name here is the index that selectName returns, and fromJson's when
     * branches depend on it. Reordering these names means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message", "errors", "error", "key", "id", "detail", "errorKey", "errorMessage"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    /**
     * The "errors" and "error" values go through Moshi's Any adapter, so they keep whatever JSON
     * shape arrives: a map for an object, a list for an array, or a plain string, number or
     * boolean.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "errors")

    override fun fromJson(reader: JsonReader): HttpErrors {
        reader.beginObject()
        var message: String? = null
        var errors: Any? = null
        var error: Any? = null
        var key: String? = null
        var id: String? = null
        var detail: String? = null
        var errorKey: String? = null
        var errorMessage: String? = null
        // These flags record that a name was present, separately from its value. An explicit JSON
        // null therefore still overwrites the property. An absent name leaves whatever the
        // HttpErrors constructor gave that property.
        var errorKeySet = false
        var errorMessageSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader)
                1 -> errors = anyAdapter.fromJson(reader)
                2 -> error = anyAdapter.fromJson(reader)
                3 -> key = stringAdapter.fromJson(reader)
                4 -> id = stringAdapter.fromJson(reader)
                5 -> detail = stringAdapter.fromJson(reader)
                6 -> { errorKey = stringAdapter.fromJson(reader); errorKeySet = true }
                7 -> { errorMessage = stringAdapter.fromJson(reader); errorMessageSet = true }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // errorKey and errorMessage are only assigned when present in the JSON
        return HttpErrors(message, errors, error, key, id, detail).apply {
            if (errorKeySet) this.errorKey = errorKey
            if (errorMessageSet) this.errorMessage = errorMessage
        }
    }

    override fun toJson(writer: JsonWriter, value: HttpErrors?) {
        // A null value throws here instead of writing JSON null, so callers that need nullable
        // output must wrap this adapter with nullSafe().
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Null properties are passed to the writer as nulls. Whether they appear as JSON null or
        // are dropped depends on the writer's serializeNulls setting.
        writer.name("message"); stringAdapter.toJson(writer, v.message)
        writer.name("errors"); anyAdapter.toJson(writer, v.errors)
        writer.name("error"); anyAdapter.toJson(writer, v.error)
        writer.name("key"); stringAdapter.toJson(writer, v.key)
        writer.name("id"); stringAdapter.toJson(writer, v.id)
        writer.name("detail"); stringAdapter.toJson(writer, v.detail)
        writer.name("errorKey"); stringAdapter.toJson(writer, v.errorKey)
        writer.name("errorMessage"); stringAdapter.toJson(writer, v.errorMessage)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(HttpErrors)") }
}
