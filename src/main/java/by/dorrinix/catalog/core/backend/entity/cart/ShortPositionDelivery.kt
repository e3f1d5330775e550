/*
 * Holds a position's delivery options, a courier and a pickup point, both optional, as read from
 * JSON by Gson, and parcels them by hand.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.courier.ShortPositionCourier
import by.dorrinix.catalog.core.backend.entity.pickup_points.ShortPositionPickupPoint

import com.google.gson.annotations.SerializedName

data class ShortPositionDelivery(
    @SerializedName("courier")
    override val courier: ShortPositionCourier?,
    @SerializedName("pickup_point")
    override val pickupPoint: ShortPositionPickupPoint?
) : Parcelable, PositionDelivery {

    override fun describeContents() = 0

    /**
     * Writes an int flag before each option: 0 for null, or 1 followed by the nested object's own
     * parcel data. The courier comes first and then the pickup point.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            if (courier == null) {
                writeInt(0)
            } else {
                writeInt(1)
                courier.writeToParcel(out, flags)
            }
            if (pickupPoint == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pickupPoint.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ShortPositionDelivery> {
        /**
         * Mirrors writeToParcel by reading the courier flag and, if it is nonzero, the courier,
         * then doing the same for the pickup point. Swapping the order would misread both fields.
         */
        override fun createFromParcel(parcel: Parcel) = ShortPositionDelivery(
            if (parcel.readInt() == 0) null else ShortPositionCourier.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ShortPositionPickupPoint.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<ShortPositionDelivery?>(size)
    }
}
