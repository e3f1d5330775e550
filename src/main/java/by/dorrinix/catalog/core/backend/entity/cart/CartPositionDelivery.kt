/*
 * Holds a cart entry's courier and pickup-point delivery choices, each nullable, read by Gson from
 * the courier and pickup_point keys.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.courier.DeliveryCourier
import by.dorrinix.catalog.core.backend.entity.pickup_points.DeliveryPickupPoint
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code, so both property types must be ones it can write.
 */
@Parcelize
data class CartPositionDelivery(
    @field:SerializedName("courier") override val courier: DeliveryCourier?,
    @field:SerializedName("pickup_point") override val pickupPoint: DeliveryPickupPoint?
) : PositionDelivery, Parcelable
