/*
 * Holds a courier delivery's nearest timeslot and price from JSON, and parcels each one after an
 * int presence flag. Each nested object writes its own fields, and its CREATOR reads them back, so
 * the flag and field order here must match the constructor's.
 */
package by.dorrinix.catalog.core.backend.entity.prime

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class PrimeCartCourierDelivery(@SerializedName("nearest_time_slot") val timeSlot: PrimeCartTimeslot?,
                                    @SerializedName("delivery_price") val deliveryPrice: PriceContainer?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (timeSlot == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            timeSlot.writeToParcel(out, flags)
        }
        if (deliveryPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            deliveryPrice.writeToParcel(out, flags)
        }
    }

    /**
     * Each argument reads its flag and, when nonzero, the whole nested object before the next
     * argument runs. The == 0 and != 0 tests are the same rule written two ways round.
     */
    private constructor(parcel: Parcel): this(if (parcel.readInt() == 0) null else PrimeCartTimeslot.CREATOR.createFromParcel(parcel),
                                              if (parcel.readInt() != 0) PriceContainer.CREATOR.createFromParcel(parcel) else null)

    class Creator : Parcelable.Creator<PrimeCartCourierDelivery> {
        override fun createFromParcel(parcel: Parcel) = PrimeCartCourierDelivery(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PrimeCartCourierDelivery>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimeCartCourierDelivery> = Creator()
    }
}
