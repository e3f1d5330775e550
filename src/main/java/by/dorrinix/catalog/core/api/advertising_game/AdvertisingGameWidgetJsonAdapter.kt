/*
 * Reads and writes AdvertisingGameWidget as a JSON object with the keys title, image, font_color
 * and background. It is the class Moshi finds by name for the widget type when
 * AdvertisingGameInfoJsonAdapter asks for it. Every field is optional: keys missing from the input
 * stay null and unknown keys are skipped. The output always contains all four keys in a fixed
 * order.
 */
package by.dorrinix.catalog.core.api.advertising_game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

class AdvertisingGameWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<AdvertisingGameWidget>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "image", "font_color", "background")
    /**
     * Used for title, font_color and background alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val imageAdapter: JsonAdapter<AdvertisingGameBannerImage> = moshi.adapter(AdvertisingGameBannerImage::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): AdvertisingGameWidget {
        var title: String? = null
        var image: AdvertisingGameBannerImage? = null
        var fontColor: String? = null
        var background: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are positions in options: 0 is title, 1 is image, 2 is font_color and
            // 3 is background.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    image = imageAdapter.fromJson(reader)
                }
                2 -> {
                    fontColor = stringAdapter.fromJson(reader)
                }
                3 -> {
                    background = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader on the next key when
                    // the payload carries fields this class does not know.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdvertisingGameWidget(title = title, image = image, fontColor = fontColor, background = background)
    }

    override fun toJson(writer: JsonWriter, value_: AdvertisingGameWidget?) {
        if (value_ == null) {
            // Callers that may pass null must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("font_color")
        stringAdapter.toJson(writer, value_.fontColor)
        writer.name("background")
        stringAdapter.toJson(writer, value_.background)
        writer.endObject()
    }

    override fun toString(): String = AdapterNameUtil.generatedToString(43, "GeneratedJsonAdapter(AdvertisingGameWidget)", "toString(...)")
}
