/*
 * Converts CheckoutFlowStateAddress to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options table and hands its value to a per-type
 * delegate adapter. It also clears one mask bit for each key it sees, and that mask decides
 * whether the plain constructor or a reflective defaults constructor builds the object. toJson
 * writes the twelve keys in the same order, and the reflective constructor is looked up once and
 * then kept in a cache field.
 */
package by.dorrinix.catalog.core.api.checkout.checkout_sync

import by.dorrinix.catalog.core.api.pickup_points.PointCoordinates

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CheckoutFlowStateAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutFlowStateAddress>() {
    /**
     * Key positions here are the indices selectName returns, so index 0 is geo_town_id and 11 is
     * coordinates; reordering them would mismatch the when branches and the mask bits below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "geo_town_id", "id", "geo_town", "summary", "street", "building", "apartment",
            "block", "entrance", "floor", "comment", "coordinates"
        )

    private val geoTownIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "geoTownId")

    private val idAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * One String adapter serves all nine string properties, not only geoTown.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "geoTown")

    private val coordinatesAdapter: JsonAdapter<PointCoordinates?> =
        moshi.adapter(PointCoordinates::class.java, emptySet(), "coordinates")

    @Volatile
    private var constructorCache: Constructor<CheckoutFlowStateAddress>? = null

    override fun fromJson(reader: JsonReader): CheckoutFlowStateAddress {
        reader.beginObject()
        // Starts with all bits set, and bit n is cleared when key n is read; a low bit still set
        // tells the defaults constructor to use that property's default.
        var mask = -1
        var geoTownId: Int? = null
        var id: Long? = null
        var geoTown: String? = null
        var summary: String? = null
        var street: String? = null
        var building: String? = null
        var apartment: String? = null
        var block: String? = null
        var entrance: String? = null
        var floor: String? = null
        var comment: String? = null
        var coordinates: PointCoordinates? = null
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                -1 -> {
                    // Keys outside the options table are dropped together with their value, so
                    // extra fields in the JSON do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    geoTownId = geoTownIdAdapter.fromJson(reader)
                    // 0x0001.inv() has every bit set except bit 0, so the and clears only
                    // geo_town_id's bit.
                    mask = mask and 0x0001.inv()
                }

                1 -> {
                    id = idAdapter.fromJson(reader)
                    mask = mask and 0x0002.inv()
                }

                2 -> {
                    geoTown = stringAdapter.fromJson(reader)
                    mask = mask and 0x0004.inv()
                }

                3 -> {
                    summary = stringAdapter.fromJson(reader)
                    mask = mask and 0x0008.inv()
                }

                4 -> {
                    // An explicit JSON null still clears the bit, so street becomes null rather
                    // than taking the empty-string default.
                    street = stringAdapter.fromJson(reader)
                    mask = mask and 0x0010.inv()
                }

                5 -> {
                    building = stringAdapter.fromJson(reader)
                    mask = mask and 0x0020.inv()
                }

                6 -> {
                    apartment = stringAdapter.fromJson(reader)
                    mask = mask and 0x0040.inv()
                }

                7 -> {
                    block = stringAdapter.fromJson(reader)
                    mask = mask and 0x0080.inv()
                }

                8 -> {
                    entrance = stringAdapter.fromJson(reader)
                    mask = mask and 0x0100.inv()
                }

                9 -> {
                    floor = stringAdapter.fromJson(reader)
                    mask = mask and 0x0200.inv()
                }

                10 -> {
                    comment = stringAdapter.fromJson(reader)
                    mask = mask and 0x0400.inv()
                }

                11 -> {
                    coordinates = coordinatesAdapter.fromJson(reader)
                    mask = mask and 0x0800.inv()
                }
            }
        }
        reader.endObject()
        // Every field was read: the primary constructor applies; otherwise the defaults constructor fills the gaps
        return if (mask == 0xfffff000.toInt()) {
            CheckoutFlowStateAddress(
                geoTownId = geoTownId,
                id = id,
                geoTown = geoTown,
                summary = summary,
                street = street,
                building = building,
                apartment = apartment,
                block = block,
                entrance = entrance,
                floor = floor,
                comment = comment,
                coordinates = coordinates
            )
        } else {
            // Example: JSON holding only street gives mask -1 and not 0x0010, which is 0xFFFFFFEF;
            // that differs from 0xFFFFF000, so this branch runs and building, floor and the rest
            // take their defaults.
            val localConstructor: Constructor<CheckoutFlowStateAddress>? =
                this.constructorCache
            // Kotlin's synthetic defaults constructor takes the twelve properties, then an int bit
            // mask, then a marker parameter, which is why the list ends with a primitive int and
            // DEFAULT_CONSTRUCTOR_MARKER.
            val localConstructorNotNull: Constructor<CheckoutFlowStateAddress> =
                localConstructor ?: CheckoutFlowStateAddress::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    PointCoordinates::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorCache = it
                }
            // Passes the mask unchanged and null in the marker slot; for every property whose bit
            // is still set, the passed value is ignored and its default is used instead.
            localConstructorNotNull.newInstance(
                geoTownId,
                id,
                geoTown,
                summary,
                street,
                building,
                apartment,
                block,
                entrance,
                floor,
                comment,
                coordinates,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckoutFlowStateAddress?) {
        if (value_ == null) {
            // This adapter does not accept null itself; callers that need null output must wrap it
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All twelve names are written even when their values are null; whether a null pair
        // appears in the output depends on the writer's serializeNulls setting.
        writer.name("geo_town_id")
        geoTownIdAdapter.toJson(writer, value_.geoTownId)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("geo_town")
        stringAdapter.toJson(writer, value_.geoTown)
        writer.name("summary")
        stringAdapter.toJson(writer, value_.summary)
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.name("building")
        stringAdapter.toJson(writer, value_.building)
        writer.name("apartment")
        stringAdapter.toJson(writer, value_.apartment)
        writer.name("block")
        stringAdapter.toJson(writer, value_.block)
        writer.name("entrance")
        stringAdapter.toJson(writer, value_.entrance)
        writer.name("floor")
        stringAdapter.toJson(writer, value_.floor)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.endObject()
    }

    /**
     * The capacity 46 equals the length of the built text: 21 + 24 + 1 characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("CheckoutFlowStateAddress")
        append(')')
    }
}
