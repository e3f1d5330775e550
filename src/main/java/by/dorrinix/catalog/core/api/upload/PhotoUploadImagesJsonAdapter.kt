/*
 * Converts PhotoUploadImages to and from a JSON object keyed by size names. fromJson matches each
 * key against options and reads its value through one shared String adapter. It records in mask0
 * which of the four defaulted fields appeared. When all four were present it calls the constructor
 * directly. Otherwise it uses the Kotlin defaults constructor, looked up by reflection and cached
 * in constructorRef. toJson writes all seven fields in a fixed order.
 */
package by.dorrinix.catalog.core.api.upload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhotoUploadImagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhotoUploadImages>() {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "original", "80x80", "100x100", "800x800", "1280x1280", "x80",
        "mobile_list"
    )

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "originalUrl")

    /**
     * Stored after the first reflective lookup. It is volatile so other threads see the stored
     * constructor, though two threads arriving first may each look it up.
     */
    @Volatile
    var constructorRef: Constructor<PhotoUploadImages>? = null

    override fun fromJson(reader: JsonReader): PhotoUploadImages {
        var originalUrl0: String? = null
        var px80Url: String? = null
        var px100Url: String? = null
        var px8001: String? = null
        var px1280x1280: String? = null
        var x80: String? = null
        var mobileList: String? = null
        // Every bit starts set. Bits 0 to 3 are cleared as original, 80x80, 100x100 and 800x800
        // are read, and a bit still set later means that parameter takes its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    originalUrl0 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    px80Url = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    px100Url = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    px8001 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                // These last three parameters have no defaults, so they need no bit. An absent key
                // simply leaves null.
                4 -> px1280x1280 = this.stringAdapter.fromJson(reader)
                5 -> x80 = this.stringAdapter.fromJson(reader)
                6 -> mobileList = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, with only original and 80x80 present, mask0 is -1 with bits 0 and 1
        // cleared, which is 0xfffffffc. That differs from 0xfffffff0, so the defaults path fills
        // 100x100 and 800x800 with null.
        return if (mask0 == 0xfffffff0.toInt()) {
            PhotoUploadImages(
                originalUrl0,
                px80Url,
                px100Url,
                px8001,
                px1280x1280,
                x80,
                mobileList
            )
        } else {
            // The parameters are the seven fields, then the int mask, then the marker type that
            // the defaults constructor takes. Only the bits for the four defaulted parameters are
            // consulted.
            val localConstructor = this.constructorRef ?: PhotoUploadImages::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
              this.constructorRef = it
            }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                originalUrl0,
                px80Url,
                px100Url,
                px8001,
                px1280x1280,
                x80,
                mobileList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PhotoUploadImages?) {
        // A null object is refused here. Wrapping the adapter with nullSafe handles null before
        // this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null fields show up in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("original")
        this.stringAdapter.toJson(writer, value_.originalUrl)
        writer.name("80x80")
        this.stringAdapter.toJson(writer, value_.px80Url)
        writer.name("100x100")
        this.stringAdapter.toJson(writer, value_.px100Url)
        writer.name("800x800")
        this.stringAdapter.toJson(writer, value_.px800Url)
        writer.name("1280x1280")
        this.stringAdapter.toJson(writer, value_.px1280x1280)
        writer.name("x80")
        this.stringAdapter.toJson(writer, value_.x80)
        writer.name("mobile_list")
        this.stringAdapter.toJson(writer, value_.mobileList)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("PhotoUploadImages").append(')') }
}
