/*
 * Converts JSON objects with bg and text keys to StickerThemeValue and back, using one shared
 * String adapter for both. Since neither property has a default, fromJson always calls the
 * constructor directly, with null for any missing key. toJson writes bg then text, and it throws
 * on a null value instead of writing JSON null.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import util.AdapterNameUtil

class StickerThemeValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StickerThemeValue>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "bg",
        "text"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "bg")

    override fun fromJson(reader: JsonReader): StickerThemeValue {
        reader.f()

        var bg: String? = null
        var text: String? = null

        while (reader.w()) {
            // Index 0 is bg and 1 is text, following the options order; -1 covers keys outside
            // options, whose values are not kept.
            when (reader.J0(options)) {
                0 -> bg = stringAdapter.fromJson(reader)
                1 -> text = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.L0()
                    reader.M0()
                }
            }
        }

        reader.p()

        return StickerThemeValue(
            bg = bg,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value_: StickerThemeValue?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.f()
        writer.x0("bg")
        stringAdapter.toJson(writer, value_.bg)
        writer.x0("text")
        stringAdapter.toJson(writer, value_.text)
        writer.u()
    }

    override fun toString(): String =
        AdapterNameUtil.buildName(39, "GeneratedJsonAdapter(StickerThemeValue)", "toString(...)")

}
