/*
 * Converts between a JSON object and a Location, mapping seven snake_case keys onto its
 * properties. fromJson matches each key against the options table and sends its value to one of
 * three shared adapters chosen by type, then builds the Location once the object closes. toJson
 * writes the same seven keys in a fixed order through those adapters, which are looked up once
 * here and reused.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
    /**
     * The position of each name is the index selectName returns, so the fromJson branches must
     * follow this order: geo_town_id is 0 and is_region_center is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("geo_town_id", "region", "district", "town",
            "address_string", "is_district_center", "is_region_center")

    /**
     * The boxed Integer type lets a JSON null come back as null instead of failing.
     */
    private val townIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "townId")

    /**
     * One String adapter serves region, district, town and address_string alike.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "region")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isDistrictCenter")

    override fun fromJson(reader: JsonReader): Location {
        var townId: Int? = null
        var region: String? = null
        var district: String? = null
        var town: String? = null
        var fullName: String? = null
        var isDistrictCenter: Boolean? = null
        var isRegionCenter: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the JSON leaves its local at null, and a repeated key keeps its
            // last value: for {"town":"A","town":"B"} town ends as B.
            when (reader.selectName(options)) {
                0 -> townId = townIdAdapter.fromJson(reader)
                1 -> region = stringAdapter.fromJson(reader)
                2 -> district = stringAdapter.fromJson(reader)
                3 -> town = stringAdapter.fromJson(reader)
                4 -> fullName = stringAdapter.fromJson(reader)
                5 -> isDistrictCenter = booleanAdapter.fromJson(reader)
                6 -> isRegionCenter = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is left unread by selectName, so both skips are needed;
                    // skipValue drops a whole value such as "extra":[1,2] and leaves the reader at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Location(
                townId = townId,
                region = region,
                district = district,
                town = town,
                fullName = fullName,
                isDistrictCenter = isDistrictCenter,
                isRegionCenter = isRegionCenter
        )
    }

    override fun toJson(writer: JsonWriter, value_: Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null; whether those nulls reach the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("geo_town_id")
        townIdAdapter.toJson(writer, value_.townId)
        writer.name("region")
        stringAdapter.toJson(writer, value_.region)
        writer.name("district")
        stringAdapter.toJson(writer, value_.district)
        writer.name("town")
        stringAdapter.toJson(writer, value_.town)
        writer.name("address_string")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("is_district_center")
        booleanAdapter.toJson(writer, value_.isDistrictCenter)
        writer.name("is_region_center")
        booleanAdapter.toJson(writer, value_.isRegionCenter)
        writer.endObject()
    }

    public override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Location)") }
}
