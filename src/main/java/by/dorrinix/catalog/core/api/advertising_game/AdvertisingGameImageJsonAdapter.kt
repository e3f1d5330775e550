/*
 * Parses the advertising image object into four size strings and writes them back under the same
 * keys. fromJson accepts keys in any order, ignores unknown ones and leaves any size it never sees
 * null; a repeated key overwrites the earlier value. toJson writes the four keys from smallest to
 * largest and throws on a null object, so a nullable field needs this adapter wrapped with
 * nullSafe.
 */
package by.dorrinix.catalog.core.api.advertising_game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

/**
 * Reads and writes [AdvertisingGameImage] by JSON name,
 * matching the wire format: `{"360x248": "...", "720x496": "...", "1080x744": "...", "1440x992": "..."}`.
 */
class AdvertisingGameImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdvertisingGameImage>() {

    /**
     * Order matters here: selectName returns 0 for "360x248" through 3 for "1440x992", and the
     * when in fromJson maps those numbers to properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "360x248",
        "720x496",
        "1080x744",
        "1440x992"
    )

    /**
     * Shared across all four properties; the name passed is the first property's.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "x360")

    override fun fromJson(reader: JsonReader): AdvertisingGameImage {
        var x360: String? = null
        var x720: String? = null
        var x1080: String? = null
        var x1440: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> x360 = stringAdapter.fromJson(reader)
                1 -> x720 = stringAdapter.fromJson(reader)
                2 -> x1080 = stringAdapter.fromJson(reader)
                3 -> x1440 = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    // skipValue consumes a whole nested value, object or array alike, leaving the
                    // reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdvertisingGameImage(
            x360 = x360,
            x720 = x720,
            x1080 = x1080,
            x1440 = x1440,
        )
    }

    override fun toJson(writer: JsonWriter, value: AdvertisingGameImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("360x248")
        stringAdapter.toJson(writer, value.x360)
        writer.name("720x496")
        stringAdapter.toJson(writer, value.x720)
        writer.name("1080x744")
        stringAdapter.toJson(writer, value.x1080)
        writer.name("1440x992")
        stringAdapter.toJson(writer, value.x1440)
        writer.endObject()
    }

    override fun toString(): String = AdapterNameUtil.build(
        42,
        "GeneratedJsonAdapter(AdvertisingGameImage)",
        "toString(...)"
    )
}
