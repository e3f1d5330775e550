/*
 * Holds a rating string with a period and a status color as integers, as an immutable value that
 * can travel in an Android Parcel. equals and hashCode cover all three fields, and the parcel
 * holds them in declaration order.
 */
package app.shop.model

import android.os.Parcel
import android.os.Parcelable

class SuccessRatingEntity(
        val rating: String,
        val period: Int,
        val statusColor: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessRatingEntity) return false

        if (rating != other.rating) return false
        if (period != other.period) return false
        if (statusColor != other.statusColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds fields as 31 * result + value; the two ints add their own values.
        var result = rating.hashCode()
        result = 31 * result + period
        result = 31 * result + statusColor
        return result
    }

    override fun toString(): String {
        return "SuccessRatingEntity(rating=$rating, period=$period, statusColor=$statusColor)"
    }

    /**
     * The order here must match createFromParcel: rating, then period, then statusColor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(rating)
        writeInt(period)
        writeInt(statusColor)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SuccessRatingEntity> = object : Parcelable.Creator<SuccessRatingEntity> {

            // rating is non-null, so writeToParcel always writes a string here; the !! throws only
            // if the parcel holds null at this spot, such as a parcel not produced by
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel) = SuccessRatingEntity(parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
            )

            override fun newArray(size: Int): Array<SuccessRatingEntity?> = arrayOfNulls(size)
        }
    }
}
