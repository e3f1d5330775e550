/*
 * Reads and writes NavigationSuperPrices as a JSON object with the keys title, font_color and
 * images. The nested images object goes to a LanriLiaImages adapter taken from Moshi, while both
 * string fields share one String adapter. A missing key leaves its property null, and toJson
 * always writes the three keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NavigationSuperPricesJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationSuperPrices>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "font_color", "images")

    /**
     * This adapter is typed for any String, so fromJson and toJson also use it for fontColor.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val imagesAdapter: JsonAdapter<LanriLiaImages?> = moshi.adapter(LanriLiaImages::class.java, emptySet(), "images")

    override fun fromJson(reader: JsonReader): NavigationSuperPrices {
        reader.f()
        var title: String? = null
        var fontColor: String? = null
        var images: LanriLiaImages? = null
        while (reader.w()) {
            when (reader.J0(options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }

                0 -> title = titleAdapter.fromJson(reader)
                1 -> fontColor = titleAdapter.fromJson(reader)
                2 -> images = imagesAdapter.fromJson(reader)
            }
        }
        reader.p()
        return NavigationSuperPrices(title, fontColor, images)
    }

    override fun toJson(writer: JsonWriter, value_: NavigationSuperPrices?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("title")
        titleAdapter.toJson(writer, value_.title)
        writer.x0("font_color")
        titleAdapter.toJson(writer, value_.fontColor)
        writer.x0("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.u()
    }

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(NavigationSuperPrices)") }
}
