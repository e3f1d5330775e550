/*
 * Groups the town, country, courier and pickup-point delivery options parsed by Gson and makes
 * them parcelable. writeToParcel emits the four nullable fields in a fixed order and hands each
 * present one to that type's own writer. Creator.createFromParcel reads them back in the same
 * order through each nested type's CREATOR. The Parcel carries no field names, so any change to
 * field order or flag encoding must be made in both methods together.
 */
package by.dorrinix.catalog.core.backend.entity.offer

import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.courier.ShortPositionCourier
import by.dorrinix.catalog.core.backend.entity.pickup_points.ShortPositionPickupPoint

import com.google.gson.annotations.SerializedName

data class OfferDeliveries(
    @SerializedName("town")
    val cityDelivery: OfferDelivery?,
    @SerializedName("country")
    val countryDelivery: OfferDelivery?,
    @SerializedName("courier")
    val courier: ShortPositionCourier?,
    @SerializedName("pickup_point")
    val pickupPoint: ShortPositionPickupPoint?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each field is written as an int presence flag, 0 for null and 1 for present, and the
        // nested object's bytes follow only when the flag is 1. For example, a null city delivery
        // and a present country delivery give 0, then 1, then the country payload.
        if (cityDelivery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cityDelivery.writeToParcel(out, flags)
        }

        if (countryDelivery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            countryDelivery.writeToParcel(out, flags)
        }

        if (courier == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            courier.writeToParcel(out, flags)
        }

        if (pickupPoint == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pickupPoint.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<OfferDeliveries> {
        override fun createFromParcel(parcel: Parcel): OfferDeliveries {
            // A flag of 0 means no payload follows, so the next readInt is already the next
            // field's flag.
            val offerCityDelivery = if (parcel.readInt() == 0) null
            else OfferDelivery.CREATOR.createFromParcel(parcel)

            val offerCountryDelivery = if (parcel.readInt() == 0) null
            else OfferDelivery.CREATOR.createFromParcel(parcel)

            val courier = if (parcel.readInt() == 0) null
            else ShortPositionCourier.CREATOR.createFromParcel(parcel)

            val shortPositionPickupPoint = if (parcel.readInt() == 0) null
            else ShortPositionPickupPoint.CREATOR.createFromParcel(parcel)

            return OfferDeliveries(
                offerCityDelivery,
                offerCountryDelivery,
                courier,
                shortPositionPickupPoint
            )
        }

        override fun newArray(size: Int): Array<OfferDeliveries?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDeliveries> = Creator()
    }
}
