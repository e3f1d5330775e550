/*
 * Reads and writes DeliveryOrderCreate as a flat JSON object of fifteen snake_case keys. Only
 * three Moshi adapters are built, for String, boxed Long and Meta, and each one serves every
 * property of its type. The String adapter handles eleven keys and the Long adapter the three id
 * keys. fromJson fills local variables by key position and builds the data class once the object
 * ends. toJson writes all fifteen keys back in declaration order.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

class DeliveryOrderCreateJsonAdapter(
    moshi: Moshi
): JsonAdapter<DeliveryOrderCreate>() {
    /**
     * Position in this list is the index selectName returns, from entity at 0 to meta at 14,
     * matching the when branches in fromJson; a name inserted in the middle shifts every later
     * branch number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "entity", "entity_id", "city_id",
            "destination_city_id", "contact_name", "email",
            "street", "house", "building", "apartment",
            "phone", "courier_date", "courier_time", "comment", "meta"
        )

    /**
     * Looked up with the name "entity" but reused for all eleven String properties, since the
     * adapter depends only on the type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "entity")
    /**
     * javaObjectType gives the boxed Long adapter, so decoded values fit the Long? properties
     * entityId, cityId and destinationCityId.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "entityId")
    private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter<Meta?>(Meta::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): DeliveryOrderCreate? {
        var entity: String? = null
        var entityId: Long? = null
        var cityId: Long? = null
        var destinationCityId: Long? = null
        var contactName: String? = null
        var email: String? = null
        var street: String? = null
        var house: String? = null
        var building: String? = null
        var apartment: String? = null
        var phone: String? = null
        var courierDate: String? = null
        var courierTime: String? = null
        var comment: String? = null
        var meta: Meta? = null
        // Starting from all-null locals, an object such as {"city_id": 5} yields a
        // DeliveryOrderCreate with cityId 5 and the other fourteen properties null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName and skipValue consume an unknown key and its whole value, so the
                    // loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> entity = stringAdapter.fromJson(reader)
                // A key that appears twice is decoded twice and its later value is kept.
                1 -> entityId = longAdapter.fromJson(reader)
                2 -> cityId = longAdapter.fromJson(reader)
                3 -> destinationCityId = longAdapter.fromJson(reader)
                4 -> contactName = stringAdapter.fromJson(reader)
                5 -> email = stringAdapter.fromJson(reader)
                6 -> street = stringAdapter.fromJson(reader)
                7 -> house = stringAdapter.fromJson(reader)
                8 -> building = stringAdapter.fromJson(reader)
                9 -> apartment = stringAdapter.fromJson(reader)
                10 -> phone = stringAdapter.fromJson(reader)
                11 -> courierDate = stringAdapter.fromJson(reader)
                12 -> courierTime = stringAdapter.fromJson(reader)
                13 -> comment = stringAdapter.fromJson(reader)
                14 -> meta = metaAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DeliveryOrderCreate(
            entity = entity, entityId = entityId,
            cityId = cityId, destinationCityId = destinationCityId,
            contactName = contactName, email = email,
            street = street, house = house,
            building = building, apartment = apartment,
            phone = phone, courierDate = courierDate,
            courierTime = courierTime, comment = comment,
            meta = meta
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryOrderCreate?) {
        // A null argument throws NullPointerException; the adapter must be wrapped with nullSafe()
        // to accept null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The output key order is fixed here and does not depend on the order the keys had on
        // input.
        writer.name("entity")
        stringAdapter.toJson(writer, value_.entity)
        writer.name("entity_id")
        longAdapter.toJson(writer, value_.entityId)
        writer.name("city_id")
        longAdapter.toJson(writer, value_.cityId)
        writer.name("destination_city_id")
        longAdapter.toJson(writer, value_.destinationCityId)
        writer.name("contact_name")
        stringAdapter.toJson(writer, value_.contactName)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.name("house")
        stringAdapter.toJson(writer, value_.house)
        writer.name("building")
        stringAdapter.toJson(writer, value_.building)
        writer.name("apartment")
        stringAdapter.toJson(writer, value_.apartment)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("courier_date")
        stringAdapter.toJson(writer, value_.courierDate)
        writer.name("courier_time")
        stringAdapter.toJson(writer, value_.courierTime)
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String = AdapterNameUtil.buildString(41, "GeneratedJsonAdapter(DeliveryOrderCreate)", "toString(...)")
}
