/*
 * Pickup summary for one position: a minimum price and time (JSON keys min_price and time), flags
 * for which payment methods apply, and the individual points under the JSON key items. Every field
 * is nullable, and the class is parcelable.
 */
package by.dorrinix.catalog.core.api.pickup_points

import android.os.Parcelable
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ShortPositionPickupPoint(
    @Json(name = "min_price") val minDeliveryPrice: PriceContainer?,
    @Json(name = "time") val minDeliveryTime: Int?,
    @Json(name = "online_payment") val onlinePayment: Boolean?,
    @Json(name = "raldavia_payment") val raldaviaPayment: Boolean?,
    @Json(name = "cashless_payment") val cashlessPayment: Boolean?,
    @Json(name = "by_parts_payment") val byPartsPayment: Boolean?,
    @Json(name = "items") val pickupPoints: List<ShortPositionPickupPointItem>?
) : Parcelable
