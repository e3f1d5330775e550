/*
 * Maps a JSON object with an optional "product_key" string to a ProductKey and back, handing the
 * string itself to a Moshi adapter.
 */
package by.dorrinix.catalog.core.fcm.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductKeyJsonAdapter(moshi: Moshi) : JsonAdapter<ProductKey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("product_key")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productKey")

    override fun fromJson(reader: JsonReader): ProductKey {
        reader.beginObject()
        var productKey: String? = null
        while (reader.hasNext()) {
            // For {"product_key":"p1","x":2} the loop stores "p1" at index 0 and skips "x" with
            // its value; without the key, ProductKey gets null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productKey = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProductKey(productKey)
    }

    override fun toJson(writer: JsonWriter, value: ProductKey?) {
        // A null value is rejected here, so callers writing nullable values must wrap this adapter
        // with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("product_key")
        stringAdapter.toJson(writer, value.getProductKey())

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductKey)"
}
