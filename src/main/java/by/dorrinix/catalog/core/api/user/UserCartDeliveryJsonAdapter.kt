/*
 * Converts UserCartDelivery to and from a JSON object for Moshi. fromJson walks the object's keys,
 * hands each value to a delegate adapter obtained from the Moshi instance at construction, and
 * then builds the object; toJson writes the thirteen keys in declaration order. Region is the only
 * constructor parameter with a default, so fromJson keeps a bit mask of whether that key appeared.
 * It then calls either the primary constructor or the default-argument constructor, which is
 * looked up by reflection once and cached.
 */
package by.dorrinix.catalog.core.api.user

import by.dorrinix.catalog.core.api.delivery.DeliveryAddress
import by.dorrinix.catalog.core.api.geo.Region
import by.dorrinix.catalog.core.api.pickup_points.PickupPointOrderInformation
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

@Suppress("unused")
class UserCartDeliveryJsonAdapter(moshi: Moshi) : JsonAdapter<UserCartDelivery>() {
    /**
     * Key order fixes the indices selectName returns below, so index 12 must stay region to match
     * both the when branch and the mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "city", "address", "geo_town_id", "type", "price", "days",
        "delivery_comment", "address_fields", "pickup_point", "date_from",
        "date_to", "prime_info", "region"
    )

    /**
     * Shared by city, address and comment; intAdapter below likewise serves townId and days, and
     * dateAdapter serves dateFrom and dateTo.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "city")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "townId")

    private val deliveryTypeAdapter: JsonAdapter<DeliveryType> =
        moshi.adapter(DeliveryType::class.java, emptySet(), "type")

    private val priceContainerAdapter: JsonAdapter<PriceContainer> =
        moshi.adapter(PriceContainer::class.java, emptySet(), "price")

    private val deliveryAddressAdapter: JsonAdapter<DeliveryAddress> =
        moshi.adapter(DeliveryAddress::class.java, emptySet(), "addressFields")

    private val pickupPointAdapter: JsonAdapter<PickupPointOrderInformation> =
        moshi.adapter(PickupPointOrderInformation::class.java, emptySet(), "pickupPoint")

    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "dateFrom")

    private val primeInfoAdapter: JsonAdapter<PrimeInfoDelivery> =
        moshi.adapter(PrimeInfoDelivery::class.java, emptySet(), "primeInfo")

    private val regionAdapter: JsonAdapter<Region> =
        moshi.adapter(Region::class.java, emptySet(), "region")

    /**
     * Filled on first use of the default-argument path; concurrent readers may each look it up,
     * and each stores an equivalent constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<UserCartDelivery>? = null

    override fun fromJson(reader: JsonReader): UserCartDelivery {
        // All bits set means every defaulted parameter is still missing; only bit 12, region's
        // position in the constructor, is ever cleared.
        var mask: Int = -1

        reader.beginObject()
        var city: String? = null
        var address: String? = null
        var townId: Int? = null
        var type: DeliveryType? = null
        var price: PriceContainer? = null
        var days: Int? = null
        var comment: String? = null
        var addressFields: DeliveryAddress? = null
        var pickupPoint: PickupPointOrderInformation? = null
        var dateFrom: Date? = null
        var dateTo: Date? = null
        var primeInfo: PrimeInfoDelivery? = null
        var region: Region? = null

        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their value; a repeated key overwrites
            // the earlier value, and keys never seen leave their variable null.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> city = stringAdapter.fromJson(reader)
                1 -> address = stringAdapter.fromJson(reader)
                2 -> townId = intAdapter.fromJson(reader)
                3 -> type = deliveryTypeAdapter.fromJson(reader)
                4 -> price = priceContainerAdapter.fromJson(reader)
                5 -> days = intAdapter.fromJson(reader)
                6 -> comment = stringAdapter.fromJson(reader)
                7 -> addressFields = deliveryAddressAdapter.fromJson(reader)
                8 -> pickupPoint = pickupPointAdapter.fromJson(reader)
                9 -> dateFrom = dateAdapter.fromJson(reader)
                10 -> dateTo = dateAdapter.fromJson(reader)
                11 -> primeInfo = primeInfoAdapter.fromJson(reader)
                // 0xFFFFEFFF has only bit 12 (value 4096) clear, so this marks region as present
                // whatever value its adapter returned.
                12 -> { region = regionAdapter.fromJson(reader); mask = mask and 0xFFFFEFFF.toInt() }
            }
        }
        reader.endObject()

        // All defaulted parameters were present: call the primary constructor directly
        if (mask == 0xFFFFEFFF.toInt()) {
            return UserCartDelivery(
                city, address, townId, type, price, days, comment,
                addressFields, pickupPoint, dateFrom, dateTo, primeInfo, region
            )
        } else {
            // Region was absent, so mask is still -1: the synthetic constructor takes the thirteen
            // values plus the mask and a DefaultConstructorMarker, and the set bit 12 makes it use
            // region's default of null.
            val constructor = cachedConstructor ?: UserCartDelivery::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaObjectType,
                DeliveryType::class.java, PriceContainer::class.java, Int::class.javaObjectType,
                String::class.java, DeliveryAddress::class.java,
                PickupPointOrderInformation::class.java, Date::class.java,
                Date::class.java, PrimeInfoDelivery::class.java, Region::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }

            // The trailing null fills the marker parameter; the other set bits in mask have no
            // effect because only region has a default.
            return constructor.newInstance(
                city, address, townId, type, price, days, comment, addressFields,
                pickupPoint, dateFrom, dateTo, primeInfo, region, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserCartDelivery?) {
        if (value == null) {
            // A top-level null is refused here; callers that need null handling wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("geo_town_id")
        intAdapter.toJson(writer, value.townId)
        writer.name("type")
        deliveryTypeAdapter.toJson(writer, value.type)
        writer.name("price")
        priceContainerAdapter.toJson(writer, value.price)
        writer.name("days")
        intAdapter.toJson(writer, value.days)
        writer.name("delivery_comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("address_fields")
        deliveryAddressAdapter.toJson(writer, value.addressFields)
        writer.name("pickup_point")
        pickupPointAdapter.toJson(writer, value.pickupPoint)
        writer.name("date_from")
        dateAdapter.toJson(writer, value.dateFrom)
        writer.name("date_to")
        dateAdapter.toJson(writer, value.dateTo)
        writer.name("prime_info")
        primeInfoAdapter.toJson(writer, value.primeInfo)
        writer.name("region")
        regionAdapter.toJson(writer, value.region)
        writer.endObject()
    }

    /**
     * Capacity 38 is exactly the length of GeneratedJsonAdapter(UserCartDelivery): 21 + 16 + 1
     * characters.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter("); append("UserCartDelivery"); append(')') }
}
