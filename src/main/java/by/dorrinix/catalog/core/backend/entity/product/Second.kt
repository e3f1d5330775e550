/*
 * Describes a product's second offers: an offer count plus a minimum and a maximum Price, filled
 * by Gson and passed around as a Parcelable. Each field is written as a 1 or 0 presence int
 * followed by its value. The Parcel constructor reads them back in the same order, so both sides
 * must change together.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.Price
import com.google.gson.annotations.SerializedName

data class Second(
    @SerializedName("offers_count") val offersCount: Int?,
    @SerializedName("min_price") val minPrice: Price?,
    @SerializedName("max_price") val maxPrice: Price?,
) : Parcelable {

    /**
     * Reads offersCount, minPrice and maxPrice in the order they were written. A flag of 0 gives
     * null and reads nothing more for that field.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) Price.CREATOR.createFromParcel(parcel) else null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (offersCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offersCount)
        }
        if (minPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            minPrice.writeToParcel(parcel, flags)
        }
        if (maxPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            maxPrice.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<Second> {
        override fun createFromParcel(parcel: Parcel): Second = Second(parcel)
        override fun newArray(size: Int): Array<Second?> = arrayOfNulls(size)
    }

}
