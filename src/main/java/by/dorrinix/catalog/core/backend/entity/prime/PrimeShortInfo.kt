/*
 * Carries a nullable availability flag that Gson maps from the available key, and writes it to and
 * reads it from a Parcel.
 */
package by.dorrinix.catalog.core.backend.entity.prime

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PrimeShortInfo(@SerializedName("available") val available: Boolean?) : Parcelable {

    // A presence flag (0 = null, 1 = present) precedes the boolean value
    override fun writeToParcel(out: Parcel, flags: Int) {
        val value: Int
        if (available == null) {
            value = 0
        } else {
            out.writeInt(1)
            value = if (available) 1 else 0
        }
        // This write is shared by both branches. For null it emits a single 0 with no value after
        // it, for true the parcel holds 1,1, and for false it holds 1,0.
        out.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PrimeShortInfo> = Creator()

    }

    class Creator : Parcelable.Creator<PrimeShortInfo> {
        /**
         * Reads the flag first and reads a second int only when the flag is nonzero, matching the
         * layouts written above.
         */
        override fun createFromParcel(parcel: Parcel) = PrimeShortInfo(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<PrimeShortInfo?> {
            return arrayOfNulls(size)
        }
    }

}
