/*
 * Holds one nullable name that Moshi reads from the JSON key "title" and that a Parcel stores as a
 * single string. writeToParcel and CREATOR must stay in step, because the creator reads back
 * exactly the one string that was written.
 */
package by.dorrinix.catalog.core.api.offer

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferDealerStatus(
    @Json(name = "title") val name: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        // Shared creator; the index selects this type.
        @JvmField
        val CREATOR: Parcelable.Creator<OfferDealerStatus> = object : Parcelable.Creator<OfferDealerStatus> {
            override fun createFromParcel(parcel: Parcel) = OfferDealerStatus(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<OfferDealerStatus>(size)
        }
    }
}
