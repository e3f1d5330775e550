/*
 * Carries one nullable review reply, read from the JSON key "reply" into body, and writes it to a
 * Parcel as a single string.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopReviewComment(
    @Json(name = "reply") val body: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(body)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopReviewComment> = object : Parcelable.Creator<ShopReviewComment> {
            // readString returns null where writeString wrote null, so a null body survives the
            // round trip.
            override fun createFromParcel(parcel: Parcel) = ShopReviewComment(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<ShopReviewComment>(size)
        }
    }
}
