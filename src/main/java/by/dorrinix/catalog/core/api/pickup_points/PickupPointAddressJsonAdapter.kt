/*
 * Converts PickupPointAddress to and from a flat JSON object of ten optional fields. Three
 * adapters from Moshi cover all of them: one for the integer town id, one shared by every string
 * field and one for the nested coordinates. Reading fills locals from whichever keys appear and
 * builds the address when the object closes. Writing emits all ten keys in the same order as the
 * options list.
 */
package by.dorrinix.catalog.core.api.pickup_points

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

internal class PickupPointAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PickupPointAddress>() {
    /**
     * The position of each name is the index checked in fromJson; for example, entrance is 6 and
     * floor is 7. Inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("geo_town_id",
                      "town",
                      "street",
                      "building",
                      "apartment",
                      "block",
                      "entrance",
                      "floor",
                      "coordinates",
                      "summary")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
                      emptySet(),
                      "geoTownId")

    /**
     * Despite the town label, this single instance reads and writes all eight string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                      emptySet(),
                      "town")

    private val nullablePointCoordinatesAdapter: JsonAdapter<PointCoordinates?> = moshi.adapter(PointCoordinates::class.java,
                      emptySet(),
                      "coordinates")

    /**
     * Example: an object with only street and an unknown zip key yields an address whose street is
     * set and whose nine other fields stay null, with zip skipped.
     */
    override fun fromJson(reader: JsonReader): PickupPointAddress  {
        var geoTownId: Int? = null
        var town: String? = null
        var street: String? = null
        var building: String? = null
        var apartment: String? = null
        var block: String? = null
        var entrance: String? = null
        var floor: String? = null
        var coordinates: PointCoordinates? = null
        var summary: String? = null
        reader.beginObject()

        do {
            var index: Int
            if (!reader.hasNext()) {
                reader.endObject()
                // The ten arguments are positional and match the constructor order, so swapping
                // two adjacent string fields here would silently exchange their values.
                return PickupPointAddress(geoTownId, town, street, building, apartment, block, entrance, floor, coordinates, summary)
            }

            // An unmatched name returns -1 and is not consumed, which is why skipName precedes
            // skipValue.
            index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A value that is not an integer, such as 1.5, makes the adapter throw, which
                    // fails the whole address.
                    geoTownId = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    town = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    street = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    building = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    apartment = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    block = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    entrance = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    floor = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    coordinates = nullablePointCoordinatesAdapter.fromJson(reader)
                }
                9 -> {
                    summary = nullableStringAdapter.fromJson(reader)
                }
            }
        } while (true)
    }

    /**
     * Null needs a nullSafe() wrapper. Null properties still have their names written, and whether
     * they reach the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PickupPointAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("geo_town_id")
            nullableIntAdapter.toJson(writer, value_.geoTownId)
            writer.name("town")
            nullableStringAdapter.toJson(writer, value_.town)
            writer.name("street")
            nullableStringAdapter.toJson(writer, value_.street)
            writer.name("building")
            nullableStringAdapter.toJson(writer, value_.building)
            writer.name("apartment")
            nullableStringAdapter.toJson(writer, value_.apartment)
            writer.name("block")
            nullableStringAdapter.toJson(writer, value_.block)
            writer.name("entrance")
            nullableStringAdapter.toJson(writer, value_.entrance)
            writer.name("floor")
            nullableStringAdapter.toJson(writer, value_.floor)
            writer.name("coordinates")
            nullablePointCoordinatesAdapter.toJson(writer, value_.coordinates)
            writer.name("summary")
            nullableStringAdapter.toJson(writer, value_.summary)
            writer.endObject()
        }
    }

    override fun toString(): String  {
        // 40 equals the character count of the label passed with it.
        return AdapterNameUtil.buildString(40, "GeneratedJsonAdapter(PickupPointAddress)", "toString(...)")
    }
}
