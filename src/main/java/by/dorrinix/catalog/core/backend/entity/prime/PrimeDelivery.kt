/*
 * Wraps the optional courier part of a delivery from JSON. It parcels this as a presence int,
 * followed by the courier's own fields when there is a courier.
 */
package by.dorrinix.catalog.core.backend.entity.prime

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrimeDelivery(@SerializedName("courier") val courier: PrimeDeliveryCourier?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (courier == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            courier.writeToParcel(out, flags)
        }
    }

    private constructor(parcel: Parcel): this(if (parcel.readInt() == 0) null else PrimeDeliveryCourier.CREATOR.createFromParcel(parcel))

    class Creator : Parcelable.Creator<PrimeDelivery> {
        override fun createFromParcel(parcel: Parcel) = PrimeDelivery(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PrimeDelivery>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimeDelivery> = Creator()
    }
}
