/*
 * Reads and writes NavigationLanriliaUrls as a JSON object keyed by catalog.lanrilia.category and
 * catalog.lanrilia.products, and hands each value to an adapter taken from the supplied Moshi.
 * Both locals in fromJson start as null, so a missing key leaves its property null and a key seen
 * twice keeps the later value.
 */
package by.dorrinix.catalog.core.api.navigation

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NavigationLanriliaUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationLanriliaUrls>() {
    private val options: JsonReader.Options = JsonReader.Options.of("catalog.lanrilia.category", "catalog.lanrilia.products")

    private val categoryAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "category")

    /**
     * moshi.adapter throws while this adapter is being constructed if no Uri adapter is
     * registered, because Moshi will not reflect over platform classes such as android.net.Uri.
     */
    private val productsUrlAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet(), "productsUrl")

    override fun fromJson(reader: JsonReader): NavigationLanriliaUrls {
        reader.f()
        var category: String? = null
        var productsUrl: Uri? = null
        while (reader.w()) {
            // Branches 0 and 1 follow the order of the names in options: category comes first,
            // then productsUrl.
            when (reader.J0(options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }

                0 -> category = categoryAdapter.fromJson(reader)
                1 -> productsUrl = productsUrlAdapter.fromJson(reader)
            }
        }
        reader.p()
        return NavigationLanriliaUrls(category, productsUrl)
    }

    override fun toJson(writer: JsonWriter, value_: NavigationLanriliaUrls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("catalog.lanrilia.category")
        this.categoryAdapter.toJson(writer, value_.category)
        writer.x0("catalog.lanrilia.products")
        this.productsUrlAdapter.toJson(writer, value_.productsUrl)
        writer.u()
    }

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(NavigationLanriliaUrls)") }
}
