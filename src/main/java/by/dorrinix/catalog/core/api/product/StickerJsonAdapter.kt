/*
 * Reads and writes Sticker objects, tracking which of its defaulted properties appeared in the
 * JSON so that Kotlin defaults apply to the rest. fromJson stores each key's value and clears a
 * mask bit for type and html_url. When both keys were seen it calls the constructor directly;
 * otherwise it calls the defaults-aware constructor, found by reflection and cached in a field.
 * toJson writes all four keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import util.AdapterNameUtil

class StickerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Sticker>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "label",
        "colors",
        "html_url"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "type")

    private val themesAdapter: JsonAdapter<StickerThemes?> = moshi.adapter(
        StickerThemes::class.java, emptySet(), "colors")

    @Volatile
    private var constructor: Constructor<Sticker>? = null

    override fun fromJson(reader: JsonReader): Sticker {
        reader.f()

        var type: String? = null
        var label: String? = null
        var colors: StickerThemes? = null
        var htmlUrl: String? = null

        // A set bit i means parameter i was not read and should take its default. Only bit 0
        // (type) and bit 3 (htmlUrl) are ever cleared, since label and colors have no defaults.
        var mask = -1

        while (reader.w()) {
            when (reader.J0(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> label = stringAdapter.fromJson(reader)
                2 -> colors = themesAdapter.fromJson(reader)
                3 -> {
                    htmlUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.L0()
                    reader.M0()
                }
            }
        }

        reader.p()

        // 0xfffffff6 is -1 with bits 0 and 3 cleared, meaning both defaulted keys were present.
        // For example, input with only label leaves mask at -1, so the reflective path runs and
        // type and htmlUrl become null.
        return if (mask == 0xfffffff6.toInt()) {
            Sticker(
                type = type,
                label = label,
                colors = colors,
                htmlUrl = htmlUrl
            )
        } else {
            val localConstructor: Constructor<Sticker> = this.constructor ?:
                    Sticker::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        StickerThemes::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructor = it
                    }

            localConstructor.newInstance(
                type,
                label,
                colors,
                htmlUrl,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Sticker?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.f()
        writer.x0("type")
        stringAdapter.toJson(writer, value_.type)
        writer.x0("label")
        stringAdapter.toJson(writer, value_.label)
        writer.x0("colors")
        themesAdapter.toJson(writer, value_.colors)
        writer.x0("html_url")
        stringAdapter.toJson(writer, value_.htmlUrl)
        writer.u()
    }

    override fun toString(): String =
        AdapterNameUtil.buildName(29, "GeneratedJsonAdapter(Sticker)", "toString(...)")

}
