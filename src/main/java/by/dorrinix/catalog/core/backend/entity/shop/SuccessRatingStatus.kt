/*
 * Lists the low, medium and high success rating levels, mapped to lowercase JSON strings for both
 * Gson and Moshi, and parcelled as the constant name alone.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

enum class SuccessRatingStatus : Parcelable {
    @SerializedName("low")
    @Json(name = "low")
    LOW,
    @SerializedName("medium")
    @Json(name = "medium")
    MEDIUM,
    @SerializedName("high")
    @Json(name = "high")
    HIGH;

    override fun describeContents() = 0

    /**
     * Writes no presence flag; callers such as ShopSuccessRating add their own before calling
     * this.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuccessRatingStatus> =
            object : Parcelable.Creator<SuccessRatingStatus> {
                override fun createFromParcel(parcel: Parcel): SuccessRatingStatus {
                    // A null string fails at !! and an unknown name makes valueOf throw.
                    return SuccessRatingStatus.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<SuccessRatingStatus?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
