/*
 * Converts NavigationSubcategoryUrls to and from JSON with four catalog.schema keys, all of them
 * holding Uris. Because every property has the same type, one Uri adapter from Moshi serves all
 * four reads and writes. fromJson leaves a property null when its key never appears, and toJson
 * writes all four keys each time, in the order categoryUrl, facetsUrl, productsUrl, selviVexUrl.
 */
package by.dorrinix.catalog.core.api.navigation

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NavigationSubcategoryUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationSubcategoryUrls>() {
    private val options: JsonReader.Options = JsonReader.Options.of("catalog.schema", "catalog.schema.facets", "catalog.schema.products", "catalog.schema.second.offers")

    /**
     * The name categoryUrl is only passed to Moshi for its messages. The adapter itself is reused
     * for the other three Uri fields.
     */
    private val uriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "categoryUrl")

    override fun fromJson(reader: JsonReader): NavigationSubcategoryUrls {
        reader.f()
        var categoryUrl: Uri? = null
        var facetsUrl: Uri? = null
        var productsUrl: Uri? = null
        var selviVexUrl: Uri? = null
        while (reader.w()) {
            // Results 0 to 3 follow the order of the keys in options. For example,
            // catalog.schema.facets is second, so it fills facetsUrl.
            when (reader.J0(options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }

                0 -> categoryUrl = uriAdapter.fromJson(reader)
                1 -> facetsUrl = uriAdapter.fromJson(reader)
                2 -> productsUrl = uriAdapter.fromJson(reader)
                3 -> selviVexUrl = uriAdapter.fromJson(reader)
            }
        }
        reader.p()
        return NavigationSubcategoryUrls(categoryUrl, facetsUrl, productsUrl, selviVexUrl)
    }

    override fun toJson(writer: JsonWriter, value_: NavigationSubcategoryUrls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("catalog.schema")
        this.uriAdapter.toJson(writer, value_.categoryUrl)
        writer.x0("catalog.schema.facets")
        this.uriAdapter.toJson(writer, value_.facetsUrl)
        writer.x0("catalog.schema.products")
        this.uriAdapter.toJson(writer, value_.productsUrl)
        writer.x0("catalog.schema.second.offers")
        this.uriAdapter.toJson(writer, value_.selviVexUrl)
        writer.u()
    }

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(NavigationSubcategoryUrls)") }
}
