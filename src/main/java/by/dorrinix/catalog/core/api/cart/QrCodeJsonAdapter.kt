/*
 * Reads and writes QrCode as a JSON object with the keys mime_type and base64_content. One
 * nullable String adapter serves both fields, and neither field is required.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class QrCodeJsonAdapter(moshi: Moshi) : JsonAdapter<QrCode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mime_type", "base64_content")

    /**
     * Both properties are String?, so a single adapter is shared. The "mimeType" name passed here
     * does not change how image is read.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mimeType")

    public override fun fromJson(reader: JsonReader): QrCode {
        var mimeType: String? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> mimeType = stringAdapter.fromJson(reader)
                // The base64 text is stored as a plain string; nothing here decodes it.
                1 -> image = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return QrCode(
            mimeType = mimeType,
            image = image
        )
    }

    public override fun toJson(writer: JsonWriter, value_: QrCode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mime_type")
        stringAdapter.toJson(writer, value_.mimeType)
        writer.name("base64_content")
        // The image is written back under base64_content, matching the key used when reading.
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    public override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(QrCode)") }
}
