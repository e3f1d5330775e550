/*
 * Carries one timeslot parsed by Gson from the JSON keys in the annotations, and passes it between
 * Android components as a Parcelable. writeToParcel and the private constructor must use the same
 * order: id, start, end, then availability.
 */
package by.dorrinix.catalog.core.backend.entity.prime

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CartTimeslot(@SerializedName("id") val id: String?,
                        @SerializedName("start_at") val startAt: Date? = null,
                        @SerializedName("end_at") val endAt: Date? = null,
                        @SerializedName("is_available") val isAvailable: Boolean? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeSerializable(startAt)
            writeSerializable(endAt)
            // 0 marks a missing value, 1 is followed by the value itself
            if (isAvailable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isAvailable) 1 else 0)
            }
        }
    }

    /**
     * Reads fields in writeToParcel's order. Kotlin evaluates arguments left to right, so the flag
     * is read before the value. For example, false was written as 1 then 0: the 1 means not null,
     * and the 0 gives false.
     */
    private constructor(parcel: Parcel): this(parcel.readString(),
                                              parcel.readSerializable() as Date?,
                                              parcel.readSerializable() as Date?,
                                              if (parcel.readInt() == 0) null else parcel.readInt() != 0)

    class Creator : Parcelable.Creator<CartTimeslot> {
        override fun createFromParcel(parcel: Parcel) = CartTimeslot(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CartTimeslot>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartTimeslot> = Creator()
    }
}
