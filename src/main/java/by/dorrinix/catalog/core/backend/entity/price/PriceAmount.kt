package by.dorrinix.catalog.core.backend.entity.price

import android.os.Parcel
import android.os.Parcelable

data class PriceAmount(

        val units: Long,

        val subunits: Long
) : Parcelable {

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<PriceAmount> {

            // Units come before subunits, the same order writeToParcel uses.
            override fun createFromParcel(inParcele: Parcel) = PriceAmount(
                    // field units
                    units = inParcele.readLong(),
                    // field subunits
                    subunits = inParcele.readLong()
            )

            override fun newArray(length: Int) = arrayOfNulls<PriceAmount?>(length)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(outParcel: Parcel, flags: Int) {

        // field units
        outParcel.writeLong(this.units)

        // field subunits
        outParcel.writeLong(this.subunits)
    }

    /**
     * Combines the parts, with subunits as hundredths, e.g. units 12 and subunits 50 give 12.50,
     * which is 12.5.
     */
    val value: Double
        get() = units + subunits / 100.0
}
