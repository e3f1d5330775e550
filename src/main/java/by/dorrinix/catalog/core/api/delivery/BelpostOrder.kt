/*
 * Describes a delivery order exchanged as JSON: contact details, origin and destination city ids,
 * address, courier date and time kept as plain strings, creation time, status and a nested id
 * object. Every property is nullable, and belpostId is read from the key belpost.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class BelpostOrder(
        @Json(name = "id") val id: Int?,
        @Json(name = "city") val city: CityId?,
        @Json(name = "destination_city") val destinationCity: CityId?,
        @Json(name = "contact_name") val contactName: String?,
        @Json(name = "email") val email: String?,
        @Json(name = "address") val address: Address?,
        @Json(name = "phone") val phone: String?,
        @Json(name = "courier_date") val courierDate: String?,
        @Json(name = "courier_time") val courierTime: String?,
        @Json(name = "comment") val comment: String?,
        @Json(name = "created_at") val createdAt: Date?,
        @Json(name = "status") val status: Status?,
        @Json(name = "belpost") val belpostId: BelpostId?
)
