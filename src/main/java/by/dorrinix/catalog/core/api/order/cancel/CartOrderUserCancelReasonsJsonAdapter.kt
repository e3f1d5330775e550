/*
 * Converts CartOrderUserCancelReasons to and from a JSON object with the keys id, text and
 * comment_required, using one nested adapter per field. fromJson reads the keys in any order,
 * keeps the last value of a repeated key and leaves absent keys null. toJson writes all three keys
 * every time, even when a field is null.
 */
package by.dorrinix.catalog.core.api.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CartOrderUserCancelReasonsJsonAdapter(moshi: Moshi) : JsonAdapter<CartOrderUserCancelReasons>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "comment_required")
    /**
     * Integer::class.java is the boxed type, so the adapter produces a nullable Int.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(), "id")
    private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")
    /**
     * javaObjectType gives java.lang.Boolean rather than primitive boolean, so a JSON null can
     * reach the field.
     */
    private val commentRequiredAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "commentRequired")

    override fun fromJson(reader: JsonReader): CartOrderUserCancelReasons {
        var id: Int? = null
        var text: String? = null
        var commentRequired: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The indices match the order of names in options, and -1 marks a name not listed
            // there.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> text = textAdapter.fromJson(reader)
                2 -> commentRequired = commentRequiredAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Keys absent from the input arrive here as null.
        return CartOrderUserCancelReasons(id, text, commentRequired)
    }

    override fun toJson(writer: JsonWriter, value: CartOrderUserCancelReasons?) {
        if (value == null) {
            // A null top-level value is rejected, and callers that need null output wrap the
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.name("comment_required")
        commentRequiredAdapter.toJson(writer, value.commentRequired)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(CartOrderUserCancelReasons)") }

}
