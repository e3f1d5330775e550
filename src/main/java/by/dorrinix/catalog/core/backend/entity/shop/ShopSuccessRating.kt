/*
 * Carries a shop's success rating value, status and period as parsed from JSON by Gson, and
 * flattens it into an Android Parcel. createFromParcel must read the fields in exactly the order
 * writeToParcel writes them.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import parcelutils.ParcelWriter

data class ShopSuccessRating(
    @field:SerializedName("value") val value: String?,
    @field:SerializedName("status") val status: SuccessRatingStatus?,
    @field:SerializedName("period") val period: Int?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        // A 0 flag marks a null status; otherwise flag 1 is followed by the name that
        // SuccessRatingStatus.writeToParcel writes.
        with(status) {
            if (this == null) out.writeInt(0)
            else { out.writeInt(1); writeToParcel(out, flags) }
        }
        with(period) {
            if (this == null) out.writeInt(0)
            else ParcelWriter.writeNullableInt(out, 1, this)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopSuccessRating> {
            override fun createFromParcel(parcel: Parcel): ShopSuccessRating {
                with(parcel) {
                    // Period is read back as a nonzero flag followed by an int, so whatever
                    // ParcelWriter writes must match that layout.
                    return ShopSuccessRating(
                        readString(),
                        if (readInt() == 0) null else SuccessRatingStatus.CREATOR.createFromParcel(this),
                        if (readInt() != 0) readInt() else null
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<ShopSuccessRating>(size)
        }
    }
}
