/*
 * Maps TownLocation to a one-key JSON object, reading geo_town_id with a boxed Int adapter so that
 * a JSON null or an absent key both give a null geoTownId. Other keys are skipped on read, and
 * toJson always names the key.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TownLocationJsonAdapter(moshi: Moshi) : JsonAdapter<TownLocation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("geo_town_id")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "geoTownId")

    override fun fromJson(reader: JsonReader): TownLocation? {
        reader.beginObject()

        var geoTownId: Int? = null

        while (reader.hasNext()) {
            val index: Int = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> geoTownId = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return TownLocation(geoTownId)
    }

    override fun toJson(writer: JsonWriter, value_: TownLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("geo_town_id")
        nullableIntAdapter.toJson(writer, value_.geoTownId)
        writer.endObject()
    }

    /**
     * The capacity 34 equals the text's length: 21 characters for GeneratedJsonAdapter( plus 12
     * for TownLocation plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(TownLocation)") }
}
