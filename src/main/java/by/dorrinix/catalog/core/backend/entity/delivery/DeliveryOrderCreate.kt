/*
 * Describes the JSON body sent to create a delivery order, with Gson mapping each property to the
 * snake_case key in its annotation; it has no behaviour of its own.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName

/**
 * Only entity, courierDate and meta are non-null, so a caller must always supply those three;
 * every other field may be left null.
 */
data class DeliveryOrderCreate(
        @SerializedName(value = "entity") val entity: String,
        @SerializedName(value = "entity_id") val entityId: Long?,
        @SerializedName(value = "city_id") val cityId: Long?,
        @SerializedName(value = "destination_city_id") val destinationCityId: Long?,
        @SerializedName(value = "contact_name") val contactName: String?,
        @SerializedName(value = "email") val email: String?,
        @SerializedName(value = "street") val street: String?,
        @SerializedName(value = "house") val house: String?,
        @SerializedName(value = "building") val building: String?,
        @SerializedName(value = "apartment") val apartment: String?,
        @SerializedName(value = "phone") val phone: String?,
        @SerializedName(value = "courier_date") val courierDate: String,
        @SerializedName(value = "courier_time") val courierTime: String?,
        @SerializedName(value = "comment") val comment: String?,
        @SerializedName(value = "meta") val meta: Meta
)
