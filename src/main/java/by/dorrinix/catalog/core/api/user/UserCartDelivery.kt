/*
 * Holds the delivery part of a user cart as Moshi reads and writes it, with each property bound to
 * a snake_case JSON key; UserCartDeliveryJsonAdapter does the conversion in both directions.
 */
package by.dorrinix.catalog.core.api.user

import by.dorrinix.catalog.core.api.delivery.DeliveryAddress
import by.dorrinix.catalog.core.api.geo.Region
import by.dorrinix.catalog.core.api.pickup_points.PickupPointOrderInformation
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import java.util.Date

/**
 * Every property is nullable, so absent keys become null; region alone has a default value, which
 * is why the adapter tracks whether that key was present.
 */
@JsonClass(generateAdapter = true)
data class UserCartDelivery(
    @Json(name = "city") val city: String?,
    @Json(name = "address") val address: String?, // Тип строки (не объект)!
    @Json(name = "geo_town_id") val townId: Int?,
    @Json(name = "type") val type: DeliveryType?,
    @Json(name = "price") val price: PriceContainer?,
    @Json(name = "days") val days: Int?,
    @Json(name = "delivery_comment") val comment: String?,
    @Json(name = "address_fields") val addressFields: DeliveryAddress?,
    @Json(name = "pickup_point") val pickupPoint: PickupPointOrderInformation?,
    @Json(name = "date_from") val dateFrom: Date?,
    @Json(name = "date_to") val dateTo: Date?,
    @Json(name = "prime_info") val primeInfo: PrimeInfoDelivery?,
    @Json(name = "region") val region: Region? = null
)
