/*
 * Holds the delivery part of a user's cart as read by Gson, which fills each property from the
 * JSON key named in its SerializedName. Every property is nullable, so a key missing from the
 * payload leaves that property null rather than failing the parse.
 */
package by.dorrinix.catalog.core.backend.entity.user

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.pickup_points.PickupPointOrderInformation
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.screen.add_delivery_order.DeliveryAddress
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A delivery can carry a plain address string, structured addressFields, a pickup point and a
 * dateFrom to dateTo range side by side, and nothing here requires any of them, so callers
 * null-check each.
 */
data class UserCartDelivery(
    @SerializedName("city")
    val city: String?,               // Город доставки
    @SerializedName("address")
    val address: String?,            // Адрес доставки
    @SerializedName("geo_town_id")
    val townId: Int?,                // id города
    @SerializedName("type")
    val type: DeliveryType?,         // Тип доставки
    @SerializedName("price")
    val price: PriceContainer?,      // Стоимость
    @SerializedName("days")
    val days: Int?,                  // Количество дней доставки
    @SerializedName("delivery_comment")
    val comment: String?,            // Комментарий к доставке
    @SerializedName("address_fields")
    val addressFields: DeliveryAddress?,
    @SerializedName("pickup_point")
    val pickupPoint: PickupPointOrderInformation?,
    @SerializedName("date_from")
    val dateFrom: Date?,
    @SerializedName("date_to")
    val dateTo: Date?,
    @SerializedName("prime_info")
    val primeInfo: PrimeInfoDelivery?
)
