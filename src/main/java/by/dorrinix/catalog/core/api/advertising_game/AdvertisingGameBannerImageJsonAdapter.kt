/*
 * Streams the banner object key by key into four locals, then builds the data class once the
 * closing brace is read. A missing key leaves that size null, and a repeated key keeps its last
 * value. Writing emits all four keys in ascending size order and refuses a null object with an
 * exception.
 */
package by.dorrinix.catalog.core.api.advertising_game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

/**
 * Reads and writes [AdvertisingGameBannerImage] by JSON name,
 * matching the wire format: `{"72x68": "...", "144x136": "...", "216x204": "...", "288x272": "..."}`.
 */
class AdvertisingGameBannerImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdvertisingGameBannerImage>() {

    /**
     * selectName returns the position in this list, so indexes 0 to 3 must stay aligned with the
     * cases in fromJson and with the property each one fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "72x68",
        "144x136",
        "216x204",
        "288x272"
    )

    /**
     * One String adapter is shared by all four sizes even though it is requested under the first
     * property's name.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "x72")

    override fun fromJson(reader: JsonReader): AdvertisingGameBannerImage {
        var x72: String? = null
        var x144: String? = null
        var x216: String? = null
        var x288: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> x72 = stringAdapter.fromJson(reader)
                1 -> x144 = stringAdapter.fromJson(reader)
                2 -> x216 = stringAdapter.fromJson(reader)
                3 -> x288 = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so an unknown key with
                    // structured content does not throw the loop off the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdvertisingGameBannerImage(
            x72 = x72,
            x144 = x144,
            x216 = x216,
            x288 = x288,
        )
    }

    override fun toJson(writer: JsonWriter, value: AdvertisingGameBannerImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("72x68")
        stringAdapter.toJson(writer, value.x72)
        writer.name("144x136")
        stringAdapter.toJson(writer, value.x144)
        writer.name("216x204")
        stringAdapter.toJson(writer, value.x216)
        writer.name("288x272")
        stringAdapter.toJson(writer, value.x288)
        writer.endObject()
    }

    override fun toString(): String = AdapterNameUtil.build(
        48,
        "GeneratedJsonAdapter(AdvertisingGameBannerImage)",
        "toString(...)"
    )
}
