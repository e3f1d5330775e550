/*
 * Holds an offer's delivery options, read by Gson from the JSON keys in the annotations, and lets
 * Android pass them between components as a Parcelable. writeToParcel and createFromParcel must
 * stay in step: both handle town, country, courier and then pickup point, with a presence flag
 * before each nullable part and none before the pickup point.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.courier.DeliveryCourier
import by.dorrinix.catalog.core.backend.entity.offer.OfferDelivery
import by.dorrinix.catalog.core.backend.entity.pickup_points.ShortPositionPickupPoint

import com.google.gson.annotations.SerializedName

data class Delivery(
        @SerializedName(value = "town") val town: OfferDelivery?,
        @SerializedName(value = "country") val country: OfferDelivery?,
        @SerializedName(value = "courier") val courier: DeliveryCourier?,
        @SerializedName(value = "pickup_point") val pickupPoint: ShortPositionPickupPoint
) : Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, i: Int) {
                // An absent part is written as 0 alone, a present one as 1 followed by its own
                // fields; for example a null town and a present country write 0, then 1 and the
                // country's data.
                if (town == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        town.writeToParcel(out, i)
                }
                if (country == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        country.writeToParcel(out, i)
                }
                if (courier == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        courier.writeToParcel(out, i)
                }
                // pickupPoint is non-null, so it is written with no flag; adding one here would
                // also need the matching read in createFromParcel.
                pickupPoint.writeToParcel(out, i)
        }

        /**
         * Named CREATOR so the class exposes a static field of that name, where the Android
         * framework looks for the creator when it rebuilds Parcelable objects.
         */
        companion object CREATOR : Parcelable.Creator<Delivery> {
                override fun createFromParcel(parcel: Parcel): Delivery {
                        // Constructor arguments are evaluated left to right, so the reads run in
                        // the order the fields were written; any non-zero flag counts as present.
                        return Delivery(
                                if ((parcel.readInt() == 0)) null else {
                                        OfferDelivery.CREATOR.createFromParcel(
                                                parcel
                                        )
                                },
                                if ((parcel.readInt() == 0)) null else {
                                        OfferDelivery.CREATOR.createFromParcel(
                                                parcel
                                        )
                                },
                                if ((parcel.readInt() == 0)) null else {
                                        DeliveryCourier.CREATOR.createFromParcel(
                                                parcel
                                        )
                                },
                                ShortPositionPickupPoint.CREATOR.createFromParcel(parcel)
                        )
                }

                override fun newArray(size: Int): Array<Delivery?> {
                        return arrayOfNulls(size)
                }
        }
}
