/*
 * Holds the shop's reply text to a review, taken from the JSON key reply and parcelled as a single
 * nullable string.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopReviewComment(
        /** Текст. */
        @SerializedName("reply")
        val body: String?
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(body)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<ShopReviewComment> {

            override fun newArray(size: Int): Array<ShopReviewComment?> = arrayOfNulls(size)

            // Reads back the one string that writeToParcel wrote; a null value survives the round
            // trip.
            override fun createFromParcel(parcel: Parcel) = ShopReviewComment(
                    body = parcel.readString()
            )
        }
    }
}
