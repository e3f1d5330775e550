/*
 * Carries the delivery choice for a cart line, a courier and a pickup point, each of which may be
 * null. It parses from JSON through Moshi and is written to Parcels by hand. Each field is written
 * after an int flag, and the creator reads them back in the same order.
 */
package by.dorrinix.catalog.core.api.cart

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.api.courier.DeliveryCourier
import by.dorrinix.catalog.core.api.pickup_points.DeliveryPickupPoint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CartPositionDelivery(
    @Json(name = "courier")
    val courier: DeliveryCourier?,
    @Json(name = "pickup_point")
    val pickupPoint: DeliveryPickupPoint?,
) : Parcelable {

    /**
     * A 0 flag stands for null. A 1 flag means the nested object's own parcel data follows.
     * Courier always comes before pickupPoint.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (courier == null) out.writeInt(0) else {
            out.writeInt(1)
            courier.writeToParcel(out, flags)
        }
        if (pickupPoint == null) out.writeInt(0) else {
            out.writeInt(1)
            pickupPoint.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartPositionDelivery> = object : Parcelable.Creator<CartPositionDelivery> {
            // The argument order matches the write order: read a flag, then rebuild the object
            // only when the flag is not 0. For example, flags 1 then 0 give a courier and a null
            // pickupPoint.
            override fun createFromParcel(parcel: Parcel) = CartPositionDelivery(
                if (parcel.readInt() == 0) null else parcelableCreator<DeliveryCourier>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<DeliveryPickupPoint>().createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<CartPositionDelivery>(size)
        }
    }

}
