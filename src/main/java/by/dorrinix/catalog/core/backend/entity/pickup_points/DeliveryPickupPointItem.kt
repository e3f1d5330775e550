/*
 * Holds one pickup point decoded by Gson from the JSON keys named in the annotations, and exposes
 * it through PickupPointItem. Parcelize generates the Parcelable code, so instances can be written
 * to and read from a Parcel.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryPickupPointItem(
    @field:SerializedName("id") override val id: Long,
    @field:SerializedName("coordinates") override val coordinates: PointCoordinates?,
    @field:SerializedName("delivery_time_in_days") val deliveryTimeInDays: Int?,
    @field:SerializedName("delivery_price") val deliveryPrice: PriceContainer?,
    @field:SerializedName("payment_types") override val paymentTypes: PaymentTypes?
) : Parcelable, PickupPointItem {
    /**
     * Passes deliveryPrice through as the generic price, and is null when delivery_price was
     * absent.
     */
    override val price: PriceContainer?
        get() = deliveryPrice

    /**
     * Passes delivery_time_in_days through as the generic time, so here the value is counted in
     * days.
     */
    override val time: Int?
        get() = deliveryTimeInDays
}
