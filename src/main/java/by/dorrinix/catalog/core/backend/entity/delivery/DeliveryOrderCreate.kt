package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only entity, courierDate and meta are non-null. All other fields may be null.
 */
data class DeliveryOrderCreate(
        @JsonField(value = "entity") val entity: String,
        @JsonField(value = "entity_id") val entityId: Long?,
        @JsonField(value = "city_id") val cityId: Long?,
        @JsonField(value = "destination_city_id") val destinationCityId: Long?,
        @JsonField(value = "contact_name") val contactName: String?,
        @JsonField(value = "email") val email: String?,
        @JsonField(value = "street") val street: String?,
        @JsonField(value = "house") val house: String?,
        @JsonField(value = "building") val building: String?,
        @JsonField(value = "apartment") val apartment: String?,
        @JsonField(value = "phone") val phone: String?,
        @JsonField(value = "courier_date") val courierDate: String,
        @JsonField(value = "courier_time") val courierTime: String?,
        @JsonField(value = "comment") val comment: String?,
        @JsonField(value = "meta") val meta: Meta
)
