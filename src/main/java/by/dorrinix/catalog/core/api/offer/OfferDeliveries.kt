/*
 * Groups four optional delivery options for an offer: a town delivery, a country delivery, a
 * courier and a pickup point. Parceling writes each field as an int presence flag, 0 for null and
 * 1 otherwise, followed by that object's own parcel data when it is present. The creator reads the
 * same four flags in the same order. Reordering or adding a field in one method without the other
 * shifts every later read.
 */
package by.dorrinix.catalog.core.api.offer

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.api.courier.ShortPositionCourier
import by.dorrinix.catalog.core.api.delivery.OfferDelivery
import by.dorrinix.catalog.core.api.pickup_points.ShortPositionPickupPoint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class OfferDeliveries(
        @Json(name = "town") val cityDelivery: OfferDelivery?,
        @Json(name = "country") val countryDelivery: OfferDelivery?,
        @Json(name = "courier") val courier: ShortPositionCourier?,
        @Json(name = "pickup_point") val pickupPoint: ShortPositionPickupPoint?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For null only the single 0 is written. A reader that sees 0 must not call the nested
        // creator, because no nested bytes follow.
        if (cityDelivery == null) out.writeInt(0)
        else {
            out.writeInt(1)
            cityDelivery.writeToParcel(out, flags)
        }

        if (countryDelivery == null) out.writeInt(0)
        else {
            out.writeInt(1)
            countryDelivery.writeToParcel(out, flags)
        }

        if (courier == null) out.writeInt(0)
        else {
            out.writeInt(1)
            courier.writeToParcel(out, flags)
        }

        if (pickupPoint == null) out.writeInt(0)
        else {
            out.writeInt(1)
            pickupPoint.writeToParcel(out, flags)
        }
    }

    companion object {
        // Shared creator; the index selects this type.
        @JvmField
        // Each delivery is read behind its presence flag, in the order writeToParcel writes them.
        val CREATOR: Parcelable.Creator<OfferDeliveries> = object : Parcelable.Creator<OfferDeliveries> {
            // parcelableCreator supplies each nested type's creator. For example, a parcel holding
            // 0, 1, a delivery, then 0, 0 yields an object with only countryDelivery set.
            override fun createFromParcel(parcel: Parcel) = OfferDeliveries(
                if (parcel.readInt() == 0) null else parcelableCreator<OfferDelivery>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<OfferDelivery>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ShortPositionCourier>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ShortPositionPickupPoint>().createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<OfferDeliveries>(size)
        }
    }
}
