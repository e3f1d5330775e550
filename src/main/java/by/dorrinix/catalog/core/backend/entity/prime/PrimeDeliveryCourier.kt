/*
 * Pairs a courier price with the nearest timeslot from JSON and parcels both, price first. Each is
 * preceded by an int: 0 when it is absent, 1 when the nested object follows. The constructor must
 * read them in the same order.
 */
package by.dorrinix.catalog.core.backend.entity.prime

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class PrimeDeliveryCourier(@SerializedName("price") val price: PriceContainer?,
                                @SerializedName("nearest_timeslot") val nearestTimeslot: PrimeTimeslot?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }
        if (nearestTimeslot == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nearestTimeslot.writeToParcel(out, flags)
        }
    }

    /**
     * Example: with no price but with a timeslot, the parcel holds 0, then 1, then the timeslot
     * fields. The first argument gives null, and the second reads the timeslot.
     */
    private constructor(parcel: Parcel): this(if (parcel.readInt() == 0) null else PriceContainer.CREATOR.createFromParcel(parcel),
                                              if (parcel.readInt() != 0) PrimeTimeslot.CREATOR.createFromParcel(parcel) else null)

    class Creator : Parcelable.Creator<PrimeDeliveryCourier> {
        override fun createFromParcel(parcel: Parcel) = PrimeDeliveryCourier(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PrimeDeliveryCourier>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimeDeliveryCourier> = Creator()
    }
}
