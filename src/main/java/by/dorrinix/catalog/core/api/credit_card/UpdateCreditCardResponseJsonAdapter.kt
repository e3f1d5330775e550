/*
 * Converts UpdateCreditCardResponse to and from a JSON object holding one request_id string.
 * fromJson reads names until the object ends, storing request_id and skipping anything else, then
 * builds the response. toJson writes request_id through the nullable string adapter.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NullableBooleanElvis", "DEPRECATION")
class UpdateCreditCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateCreditCardResponse>() {
    /**
     * selectName returns 0 for request_id and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("request_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "requestId"
    )

    override fun toJson(writer: JsonWriter, value_: UpdateCreditCardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("request_id")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UpdateCreditCardResponse {
        var requestId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If request_id appears more than once, the last value is kept.
                0 -> requestId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both name and value leaves the reader at the next field, so extra
                    // fields in the input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If request_id never appeared, requestId is null.
        return UpdateCreditCardResponse(
            requestId = requestId
        )
    }

    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(").append("UpdateCreditCardResponse").append(')') }
}
