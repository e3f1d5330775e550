/*
 * Converts UserAddress to and from JSON with Moshi, matching keys by their position in options.
 * fromJson reads each known key through a delegate adapter for its type and records in a bit mask
 * which keys it saw. When some key was missing, it calls Kotlin's synthetic defaults constructor
 * through reflection, so the data class defaults fill the gaps; otherwise it calls the primary
 * constructor directly. toJson writes all eleven keys in declaration order.
 */
package by.dorrinix.catalog.core.api.user

import by.dorrinix.catalog.core.api.delivery.DeliveryAddress
import by.dorrinix.catalog.core.api.order.contacts.UserContacts
import by.dorrinix.catalog.core.api.pickup_points.PointCoordinates
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class UserAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserAddress>() {
    /**
     * The index of each name here is what selectName returns, and it must stay aligned with the
     * when branches in fromJson and with the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "city", "address", "is_default", "type", "geo_town_id", "address_fields",
        "coordinates", "contacts", "comment", "is_user_review_required")

    /**
     * Delegates are fetched once when this adapter is built and reused for every read and write;
     * stringAdapter serves all four String properties.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "id"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "city"
        )

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isDefault"
        )

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "geoTownId"
        )

    private val deliveryAddressAdapter: JsonAdapter<DeliveryAddress?> =
        moshi.adapter(
            DeliveryAddress::class.java,
            emptySet(),
            "addressFields"
        )

    private val pointCoordinatesAdapter: JsonAdapter<PointCoordinates?> =
        moshi.adapter(
            PointCoordinates::class.java,
            emptySet(),
            "coordinates"
        )

    private val userContactsAdapter: JsonAdapter<UserContacts?> =
        moshi.adapter(
            UserContacts::class.java,
            emptySet(),
            "contacts"
        )

    /**
     * Caches the reflective constructor lookup. It is volatile so that a value stored by one
     * thread is seen by others, and two threads racing here may each perform the lookup once.
     */
    @Volatile
    private var constructorCache: Constructor<UserAddress>? = null

    override fun fromJson(reader: JsonReader): UserAddress {
        var id_: Long? = null
        var city_: String? = null
        var address_: String? = null
        var isDefault_: Boolean? = null
        var type_: String? = null
        var geoTownId_: Int? = null
        var addressFields_: DeliveryAddress? = null
        var coordinates_: PointCoordinates? = null
        var contacts_: UserContacts? = null
        var comment_: String? = null
        var isUserReviewRequired_: Boolean? = null
        // Starts with all bits set; bit n is cleared when the key at options index n is read, even
        // if its value is null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id_ = longAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    city_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    address_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isDefault_ = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    type_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    geoTownId_ = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    addressFields_ = deliveryAddressAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    coordinates_ = pointCoordinatesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    contacts_ = userContactsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    comment_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    isUserReviewRequired_ = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown keys return -1, and both the name and the value are skipped so the
                    // reader stays positioned on the next pair. A repeated known key overwrites
                    // the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All eleven properties were present, so no defaults are needed
        if (mask0 == -2048) {
            // Clearing bits 0 through 10 of -1 gives 0xFFFFF800, which is -2048 as an Int.
            return UserAddress(
                id = id_,
                city = city_,
                address = address_,
                isDefault = isDefault_,
                type = type_,
                geoTownId = geoTownId_,
                addressFields = addressFields_,
                coordinates = coordinates_,
                contacts = contacts_,
                comment = comment_,
                isUserReviewRequired = isUserReviewRequired_
            )
        } else {
            // The parameter list is the eleven property types followed by the mask int and the
            // DefaultConstructorMarker, matching Kotlin's synthetic constructor. For example, JSON
            // with every key except type leaves only bit 4 set, so mask0 is -2032. The constructor
            // sees that bit and uses the default cart_delivery, while taking every other argument
            // as given, nulls included.
            val localConstructor: Constructor<UserAddress> = constructorCache
                ?: UserAddress::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    DeliveryAddress::class.java, PointCoordinates::class.java, UserContacts::class.java, String::class.java, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorCache = it
                }
            // The trailing null fills the marker parameter, which only serves to distinguish the
            // synthetic signature.
            return localConstructor.newInstance(
                id_,
                city_,
                address_,
                isDefault_,
                type_,
                geoTownId_,
                addressFields_,
                coordinates_,
                contacts_,
                comment_,
                isUserReviewRequired_,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserAddress?
    ) {
        // This adapter refuses a null root value; wrapping it with nullSafe() makes null map to
        // JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; whether null entries appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("is_default")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("geo_town_id")
        integerAdapter.toJson(writer, value.geoTownId)
        writer.name("address_fields")
        deliveryAddressAdapter.toJson(writer, value.addressFields)
        writer.name("coordinates")
        pointCoordinatesAdapter.toJson(writer, value.coordinates)
        writer.name("contacts")
        userContactsAdapter.toJson(writer, value.contacts)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("is_user_review_required")
        booleanAdapter.toJson(writer, value.isUserReviewRequired)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserAddress)"
}
