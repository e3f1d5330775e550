/*
 * Converts BelpostOrder to and from a JSON object. The constructor resolves one adapter per
 * property type from the given Moshi instance, so a type it cannot resolve makes construction fail
 * before any parsing. fromJson accepts keys in any order and dispatches on the selectName index,
 * handing nested values to those adapters. toJson writes all thirteen keys in a fixed order.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class BelpostOrderJsonAdapter(moshi: Moshi) : JsonAdapter<BelpostOrder>() {

    /**
     * Position here is the index selectName reports, from 0 for id through 12 for belpost.
     * Inserting a name in the middle shifts every later index, which would send values to the
     * wrong variables unless the when branches are renumbered to match.
     */
    private val options = JsonReader.Options.of(
            "id",
            "city",
            "destination_city",
            "contact_name",
            "email",
            "address",
            "phone",
            "courier_date",
            "courier_time",
            "comment",
            "created_at",
            "status",
            "belpost"
    )

    /**
     * Int::class.javaObjectType asks for the adapter of the boxed Integer type rather than
     * primitive int, matching the nullable Int? property.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id"
    )

    /**
     * Shared by city and destination_city, which both hold a CityId.
     */
    private val cityIdAdapter: JsonAdapter<CityId?> = moshi.adapter(
            CityId::class.java,
            emptySet(),
            "city"
    )

    /**
     * This one string adapter serves all six string properties, from contact_name through comment.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "contactName"
    )

    private val addressAdapter: JsonAdapter<Address?> = moshi.adapter(
            Address::class.java,
            emptySet(),
            "address"
    )

    /**
     * The text form of created_at is whatever the Date adapter available from the Moshi instance
     * reads and writes, since this class adds no formatting of its own.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(
            Date::class.java,
            emptySet(),
            "createdAt"
    )

    private val statusAdapter: JsonAdapter<Status?> = moshi.adapter(
            Status::class.java,
            emptySet(),
            "status"
    )

    private val belpostIdAdapter: JsonAdapter<BelpostId?> = moshi.adapter(
            BelpostId::class.java,
            emptySet(),
            "belpostId"
    )

    override fun toString(): String = "GeneratedJsonAdapter(BelpostOrder)"

    /**
     * Each local starts as null and is set only when its key appears, so missing keys stay null
     * and a repeated key keeps its last value. For example,
     * {"id":7,"belpost":{"id":"X"},"extra":true} gives id=7 and belpostId=BelpostId(id="X"). The
     * extra key is skipped and every other property stays null.
     */
    override fun fromJson(reader: JsonReader): BelpostOrder {
        reader.beginObject()
        var id: Int? = null
        var city: CityId? = null
        var destinationCity: CityId? = null
        var contactName: String? = null
        var email: String? = null
        var address: Address? = null
        var phone: String? = null
        var courierDate: String? = null
        var courierTime: String? = null
        var comment: String? = null
        var createdAt: Date? = null
        var status: Status? = null
        var belpostId: BelpostId? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.integerAdapter.fromJson(reader)
                }
                1 -> {
                    city = this.cityIdAdapter.fromJson(reader)
                }
                2 -> {
                    destinationCity = this.cityIdAdapter.fromJson(reader)
                }
                3 -> {
                    contactName = this.stringAdapter.fromJson(reader)
                }
                4 -> {
                    email = this.stringAdapter.fromJson(reader)
                }
                5 -> {
                    address = this.addressAdapter.fromJson(reader)
                }
                6 -> {
                    phone = this.stringAdapter.fromJson(reader)
                }
                7 -> {
                    courierDate = this.stringAdapter.fromJson(reader)
                }
                8 -> {
                    courierTime = this.stringAdapter.fromJson(reader)
                }
                9 -> {
                    comment = this.stringAdapter.fromJson(reader)
                }
                10 -> {
                    createdAt = this.dateAdapter.fromJson(reader)
                }
                11 -> {
                    status = this.statusAdapter.fromJson(reader)
                }
                12 -> {
                    belpostId = this.belpostIdAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BelpostOrder(
                id = id,
                city = city,
                destinationCity = destinationCity,
                contactName = contactName,
                email = email,
                address = address,
                phone = phone,
                courierDate = courierDate,
                courierTime = courierTime,
                comment = comment,
                createdAt = createdAt,
                status = status,
                belpostId = belpostId
        )
    }

    /**
     * Writes every key, including those whose property is null, and hands that null to the
     * property's adapter. The key order is fixed by this method, not by the order of any parsed
     * input.
     */
    override fun toJson(writer: JsonWriter, value: BelpostOrder?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.integerAdapter.toJson(writer, value.id)
        writer.name("city")
        this.cityIdAdapter.toJson(writer, value.city)
        writer.name("destination_city")
        this.cityIdAdapter.toJson(writer, value.destinationCity)
        writer.name("contact_name")
        this.stringAdapter.toJson(writer, value.contactName)
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("address")
        this.addressAdapter.toJson(writer, value.address)
        writer.name("phone")
        this.stringAdapter.toJson(writer, value.phone)
        writer.name("courier_date")
        this.stringAdapter.toJson(writer, value.courierDate)
        writer.name("courier_time")
        this.stringAdapter.toJson(writer, value.courierTime)
        writer.name("comment")
        this.stringAdapter.toJson(writer, value.comment)
        writer.name("created_at")
        this.dateAdapter.toJson(writer, value.createdAt)
        writer.name("status")
        this.statusAdapter.toJson(writer, value.status)
        // The belpostId property goes out under the key belpost, mirroring index 12 in fromJson.
        writer.name("belpost")
        this.belpostIdAdapter.toJson(writer, value.belpostId)
        writer.endObject()
    }
}
