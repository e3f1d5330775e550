/*
 * Wraps an optional courier delivery from the courier JSON key. It parcels this as an int flag,
 * followed by the courier's own fields only when the flag is 1.
 */
package by.dorrinix.catalog.core.backend.entity.prime

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrimeCartDelivery(@SerializedName("courier") val courier: PrimeCartCourierDelivery?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (courier == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            courier.writeToParcel(out, flags)
        }
    }

    /**
     * A 0 flag gives null and reads nothing more from the parcel. Any other value passes the rest
     * of the stream to the courier's CREATOR.
     */
    private constructor(parcel: Parcel): this(if (parcel.readInt() == 0) null else PrimeCartCourierDelivery.CREATOR.createFromParcel(parcel))

    class Creator : Parcelable.Creator<PrimeCartDelivery> {
        override fun createFromParcel(parcel: Parcel) = PrimeCartDelivery(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PrimeCartDelivery>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimeCartDelivery> = Creator()
    }
}
