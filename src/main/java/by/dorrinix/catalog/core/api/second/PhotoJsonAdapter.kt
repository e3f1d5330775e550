package by.dorrinix.catalog.core.api.second

import android.net.Uri

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Converts a Photo to and from a JSON object whose keys are 1280x1280, x80 and mobile_list,
 * routing all three values through one Uri adapter. fromJson fills the matching locals and skips
 * other keys, and toJson writes the three keys back in a fixed order.
 */
public class PhotoJsonAdapter(moshi: Moshi) : JsonAdapter<Photo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("1280x1280", "x80", "mobile_list")

    /**
     * The lookup runs in the constructor, so the Moshi instance must already be able to supply an
     * adapter for Uri.
     */
    private val uriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(),
            "px1280url")

    override fun fromJson(reader: JsonReader): Photo {
        var px1280url: Uri? = null
        var px80url: Uri? = null
        var mobile: Uri? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is 1280x1280, 1 is x80 and 2 is mobile_list. A missing key leaves that Uri
            // null.
            when (reader.selectName(options)) {
                0 -> px1280url = uriAdapter.fromJson(reader)
                1 -> px80url = uriAdapter.fromJson(reader)
                2 -> mobile = uriAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key and its full value are both consumed, so the next hasNext
                    // sees the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Photo(
                px1280url = px1280url,
                px80url = px80url,
                mobile = mobile
        )
    }

    override fun toJson(writer: JsonWriter, value_: Photo?) {
        // Only a non-null Photo can be written as an object; wrap with nullSafe to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written even when a Uri is null.
        writer.beginObject()
        writer.name("1280x1280")
        uriAdapter.toJson(writer, value_.px1280url)
        writer.name("x80")
        uriAdapter.toJson(writer, value_.px80url)
        writer.name("mobile_list")
        uriAdapter.toJson(writer, value_.mobile)
        writer.endObject()
    }

    public override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Photo)") }
}
