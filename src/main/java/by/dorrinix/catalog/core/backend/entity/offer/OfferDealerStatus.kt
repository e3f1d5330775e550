/*
 * Holds a dealer status name, read by Gson from the JSON "title" key, and lets it travel through
 * an Android Parcel. writeToParcel writes the single nullable string, and CREATOR reads it back
 * from the same position.
 */
package by.dorrinix.catalog.core.backend.entity.offer

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OfferDealerStatus(
    @SerializedName("title")
    val name: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<OfferDealerStatus> {
        override fun createFromParcel(parcel: Parcel): OfferDealerStatus {
            return OfferDealerStatus(parcel.readString())
        }

        override fun newArray(size: Int): Array<OfferDealerStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferDealerStatus> = Creator()
    }
}
