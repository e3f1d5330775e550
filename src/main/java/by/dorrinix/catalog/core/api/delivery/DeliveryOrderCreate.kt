/*
 * Holds the fields of a delivery order request, all nullable, with @Json giving their snake_case
 * keys; because of @JsonClass(generateAdapter = true), Moshi looks for a class named
 * DeliveryOrderCreateJsonAdapter in this package, which reads and writes these same fifteen keys.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryOrderCreate(
    @Json(name = "entity") val entity: String?,
    @Json(name = "entity_id") val entityId: Long?,
    @Json(name = "city_id") val cityId: Long?,
    @Json(name = "destination_city_id") val destinationCityId: Long?,
    @Json(name = "contact_name") val contactName: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "street") val street: String?,
    @Json(name = "house") val house: String?,
    @Json(name = "building") val building: String?,
    @Json(name = "apartment") val apartment: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "courier_date") val courierDate: String?,
    @Json(name = "courier_time") val courierTime: String?,
    @Json(name = "comment") val comment: String?,
    @Json(name = "meta") val meta: Meta?,
)
