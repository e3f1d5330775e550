/*
 * Converts NavigationProductUrls to and from JSON with one shared Uri adapter for the four URL
 * fields and a Map adapter for productParams. fromJson stores each field as its key arrives,
 * ignores unknown keys and returns null for any key that is absent. toJson writes all five keys in
 * a fixed order.
 */
package by.dorrinix.catalog.core.api.navigation

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NavigationProductUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationProductUrls?>() {
    /**
     * Positions 0 to 4 here are the branch numbers in fromJson, so adding or reordering a name
     * means updating the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("catalog.product", "catalog.product.reviews", "catalog.product.prices",
            "catalog.second", "productParams")

    private val uriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "productUrl")

    /**
     * Types.newParameterizedType builds the Map<String, String> type at runtime, since a Kotlin
     * class literal cannot carry type arguments; Moshi then supplies a map adapter for it.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "productParams")

    override fun fromJson(reader: JsonReader): NavigationProductUrls {
        var productUrl: Uri? = null
        var productReviewsUrl: Uri? = null
        var productOffersUrl: Uri? = null
        var selviVexUrl: Uri? = null
        var productParams: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for an object with keys catalog.product and extra, index 0 sets productUrl,
            // extra maps to -1 and is skipped, and the other four fields stay null.
            when (reader.selectName(options)) {
                0 -> productUrl = uriAdapter.fromJson(reader)
                1 -> productReviewsUrl = uriAdapter.fromJson(reader)
                2 -> productOffersUrl = uriAdapter.fromJson(reader)
                3 -> selviVexUrl = uriAdapter.fromJson(reader)
                4 -> productParams = mapAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavigationProductUrls(productUrl, productReviewsUrl, productOffersUrl, selviVexUrl, productParams)
    }

    override fun toJson(writer: JsonWriter, value_: NavigationProductUrls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("catalog.product")
        uriAdapter.toJson(writer, value_.productUrl)

        writer.name("catalog.product.reviews")
        uriAdapter.toJson(writer, value_.productReviewsUrl)

        writer.name("catalog.product.prices")
        uriAdapter.toJson(writer, value_.productOffersUrl)

        writer.name("catalog.second")
        uriAdapter.toJson(writer, value_.selviVexUrl)

        writer.name("productParams")
        mapAdapter.toJson(writer, value_.productParams)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NavigationProductUrls)"
}
