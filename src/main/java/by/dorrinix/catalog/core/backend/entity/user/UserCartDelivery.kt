package by.dorrinix.catalog.core.backend.entity.user

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.pickup_points.PickupPointOrderInformation
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.screen.add_delivery_order.DeliveryAddress
import com.google.gson.annotations.SerializedName as JsonField
import java.util.Date

/**
 * Every field is nullable, so any part of a delivery may be missing. Some properties are named
 * differently from their JSON keys: townId reads geo_town_id and comment reads delivery_comment.
 * The annotation string, not the property name, sets the key.
 */
data class UserCartDelivery(
    @JsonField("city")
    val city: String?,               // Город доставки
    @JsonField("address")
    val address: String?,            // Адрес доставки
    @JsonField("geo_town_id")
    val townId: Int?,                // id города
    @JsonField("type")
    val type: DeliveryType?,         // Тип доставки
    @JsonField("price")
    val price: PriceContainer?,      // Стоимость
    @JsonField("days")
    val days: Int?,                  // Количество дней доставки
    @JsonField("delivery_comment")
    val comment: String?,            // Комментарий к доставке
    @JsonField("address_fields")
    val addressFields: DeliveryAddress?,
    @JsonField("pickup_point")
    val pickupPoint: PickupPointOrderInformation?,
    @JsonField("date_from")
    val dateFrom: Date?,
    @JsonField("date_to")
    val dateTo: Date?,
    @JsonField("prime_info")
    val primeInfo: PrimeInfoDelivery?
)
