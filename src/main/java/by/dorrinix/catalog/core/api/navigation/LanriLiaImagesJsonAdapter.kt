/*
 * Converts LanriLiaImages to and from a JSON object with keys x1 to x4, using one String adapter
 * from the given Moshi for all four values. fromJson starts each field as null and fills it only
 * when its key appears, so an absent key yields null and a repeated key keeps its last value.
 * toJson writes all four keys, in a fixed order.
 */
package by.dorrinix.catalog.core.api.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LanriLiaImagesJsonAdapter(moshi: Moshi) : JsonAdapter<LanriLiaImages>() {
    /**
     * The branches in fromJson tie results 0 to 3 to the position of each name in this list, so
     * the list and the branches must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("x1", "x2", "x3", "x4")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "x1")

    override fun fromJson(reader: JsonReader): LanriLiaImages {
        reader.f()
        var x1: String? = null
        var x2: String? = null
        var x3: String? = null
        var x4: String? = null
        while (reader.w()) {
            when (reader.J0(options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }

                0 -> x1 = stringAdapter.fromJson(reader)
                1 -> x2 = stringAdapter.fromJson(reader)
                2 -> x3 = stringAdapter.fromJson(reader)
                3 -> x4 = stringAdapter.fromJson(reader)
            }
        }
        reader.p()
        return LanriLiaImages(x1, x2, x3, x4)
    }

    override fun toJson(writer: JsonWriter, value_: LanriLiaImages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.x0("x1")
        this.stringAdapter.toJson(writer, value_.x1)
        writer.x0("x2")
        this.stringAdapter.toJson(writer, value_.x2)
        writer.x0("x3")
        this.stringAdapter.toJson(writer, value_.x3)
        writer.x0("x4")
        this.stringAdapter.toJson(writer, value_.x4)
        writer.u()
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(LanriLiaImages)") }
}
