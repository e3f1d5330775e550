/*
 * Converts CartPositionsPickupAddress to and from JSON with Moshi, mapping eleven values to
 * snake_case JSON names. fromJson collects values into nullable locals while names are matched,
 * then builds the address once the loop ends. toJson writes the same values back under the same
 * names, in the same order. The three delegate adapters, for integers, strings and coordinates,
 * are looked up once from the Moshi instance given to the constructor and reused on every call.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.pickup_points.PointCoordinates
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartPositionsPickupAddressJsonAdapter(moshi: Moshi) : JsonAdapter<CartPositionsPickupAddress>() {
    /**
     * The position of each name here is the branch number in fromJson's when, so adding, removing
     * or reordering a name means renumbering those branches. For example, "coordinates" is at
     * position 9 and is read by branch 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("geo_town_id", "geo_town", "summary", "street", "building", "block", "floor", "entrance", "apartment", "coordinates", "comment")

    /**
     * javaObjectType requests the boxed Integer type, which matches the nullable Int? that
     * geoTownId holds.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "geoTownId")

    /**
     * This one string adapter serves all nine string values, from geo_town to comment; the "town"
     * argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "town")

    private val coordinatesAdapter: JsonAdapter<PointCoordinates?> = moshi.adapter(PointCoordinates::class.java, emptySet(), "coordinates")

    override fun fromJson(reader: JsonReader): CartPositionsPickupAddress {
        reader.f()

        // Every value starts as null and stays null when its name is absent from the JSON, because
        // the constructor call below receives these locals directly with no presence check.
        var geoTownId: Int? = null
        var town: String? = null
        var summary: String? = null
        var street: String? = null
        var building: String? = null
        var block: String? = null
        var floor: String? = null
        var entrance: String? = null
        var apartment: String? = null
        var coordinates: PointCoordinates? = null
        var comment: String? = null

        // -1 is the one result that assigns nothing; it calls L0 then M0 before the loop
        // continues. Any other matched number sets the local named in its branch, and a name that
        // appears twice keeps its later value.
        while (reader.w()) {
            when (reader.J0(this.options)) {
                -1 -> {
                    reader.L0()
                    reader.M0()
                }

                0 -> geoTownId = this.intAdapter.fromJson(reader)
                1 -> town = this.stringAdapter.fromJson(reader)
                2 -> summary = this.stringAdapter.fromJson(reader)
                3 -> street = this.stringAdapter.fromJson(reader)
                4 -> building = this.stringAdapter.fromJson(reader)
                5 -> block = this.stringAdapter.fromJson(reader)
                6 -> floor = this.stringAdapter.fromJson(reader)
                7 -> entrance = this.stringAdapter.fromJson(reader)
                8 -> apartment = this.stringAdapter.fromJson(reader)
                9 -> coordinates = this.coordinatesAdapter.fromJson(reader)
                10 -> comment = this.stringAdapter.fromJson(reader)
            }
        }
        reader.p()
        return CartPositionsPickupAddress(geoTownId, town, summary, street, building, block, floor, entrance, apartment, coordinates, comment)
    }

    override fun toJson(writer: JsonWriter, value: CartPositionsPickupAddress?) {
        // A null address is rejected rather than written; callers that need to write nulls wrap
        // this adapter with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        // Every value is handed to its adapter even when null, under the same JSON name and in the
        // same order as options.
        writer.x0("geo_town_id")
        this.intAdapter.toJson(writer, value.geoTownId)
        writer.x0("geo_town")
        this.stringAdapter.toJson(writer, value.town)
        writer.x0("summary")
        this.stringAdapter.toJson(writer, value.summary)
        writer.x0("street")
        this.stringAdapter.toJson(writer, value.street)
        writer.x0("building")
        this.stringAdapter.toJson(writer, value.building)
        writer.x0("block")
        this.stringAdapter.toJson(writer, value.block)
        writer.x0("floor")
        this.stringAdapter.toJson(writer, value.floor)
        writer.x0("entrance")
        this.stringAdapter.toJson(writer, value.entrance)
        writer.x0("apartment")
        this.stringAdapter.toJson(writer, value.apartment)
        writer.x0("coordinates")
        this.coordinatesAdapter.toJson(writer, value.coordinates)
        writer.x0("comment")
        this.stringAdapter.toJson(writer, value.comment)
        writer.u()
    }

    /**
     * Identifies the target type in the adapter's string form.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CartPositionsPickupAddress)"
    }
}
