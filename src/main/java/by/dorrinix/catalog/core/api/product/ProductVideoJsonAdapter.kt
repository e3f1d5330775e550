/*
 * Reads and writes ProductVideo as JSON. fromJson scans the object key by key, keeps url, preview
 * and type, and skips everything else, while toJson writes all three keys in a fixed order. The
 * adapters are taken from the given Moshi instance once, at construction.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ProductVideoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductVideo>() {
    val options: JsonReader.Options = JsonReader.Options.of("url", "preview", "type")
    val uriAdapter = moshi.adapter<Uri>(Uri::class.java, emptySet(), "url")
    /**
     * One String adapter serves both preview and type, since neither field carries annotations;
     * the "preview" argument is only the field name that Moshi reports.
     */
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "preview")

    override fun fromJson(reader: JsonReader): ProductVideo {
        reader.beginObject()
        var url : Uri? = null
        var preview : String? = null
        var type : String? = null
        while (reader.hasNext()) {
            // selectName gives the key's position in options, or -1 for a key not listed there,
            // which is then skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> url = uriAdapter.fromJson(reader)
                1 -> preview = stringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProductVideo(url, preview, type)
    }

    override fun toJson(writer: JsonWriter, value_: ProductVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        uriAdapter.toJson(writer, value_.url)
        writer.name("preview")
        stringAdapter.toJson(writer, value_.preview)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductVideo)"
}
