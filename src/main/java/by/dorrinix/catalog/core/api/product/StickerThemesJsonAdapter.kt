/*
 * Converts JSON objects with light and dark keys to StickerThemes and back, delegating each value
 * to one StickerThemeValue adapter. Because both properties have defaults, fromJson tracks in a
 * mask which keys appeared. It then chooses between the plain constructor and a cached reflective
 * defaults constructor. toJson writes both keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import util.AdapterNameUtil

class StickerThemesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StickerThemes>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "light",
        "dark"
    )

    private val valueAdapter: JsonAdapter<StickerThemeValue?> = moshi.adapter(
        StickerThemeValue::class.java, emptySet(), "light")

    @Volatile
    private var constructor: Constructor<StickerThemes>? = null

    override fun fromJson(reader: JsonReader): StickerThemes {
        reader.f()

        var light: StickerThemeValue? = null
        var dark: StickerThemeValue? = null

        // Starts with every bit set; reading light clears bit 0 and reading dark clears bit 1,
        // marking those parameters as supplied.
        var mask = -1

        while (reader.w()) {
            when (reader.J0(options)) {
                0 -> {
                    light = valueAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    dark = valueAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.L0()
                    reader.M0()
                }
            }
        }

        reader.p()

        // 0xfffffffc means both bits were cleared, so no default is needed. For example, input
        // with only dark gives mask 0xfffffffe, the reflective constructor runs, and light takes
        // its null default.
        return if (mask == 0xfffffffc.toInt()) {
            StickerThemes(
                light = light,
                dark = dark
            )
        } else {
            val localConstructor: Constructor<StickerThemes> = this.constructor ?:
                    StickerThemes::class.java.getDeclaredConstructor(
                        StickerThemeValue::class.java,
                        StickerThemeValue::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructor = it
                    }

            // The trailing null fills the marker parameter that the defaults constructor takes
            // last.
            localConstructor.newInstance(
                light,
                dark,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StickerThemes?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.f()
        writer.x0("light")
        valueAdapter.toJson(writer, value_.light)
        writer.x0("dark")
        valueAdapter.toJson(writer, value_.dark)
        writer.u()
    }

    override fun toString(): String =
        AdapterNameUtil.buildName(35, "GeneratedJsonAdapter(StickerThemes)", "toString(...)")

}
