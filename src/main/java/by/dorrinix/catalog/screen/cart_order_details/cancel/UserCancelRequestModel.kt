/*
 * Holds a cancel reason id and an optional comment, mapped by Gson and passable through an Android
 * Parcel.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserCancelRequestModel(
        @SerializedName("id") val id: Int,
        @SerializedName("comment") val comment: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCancelRequestModel> = Creator()
    }

    override fun describeContents() = 0

    /**
     * Fields are written int first, then string; createFromParcel must read them in this same
     * order, and a null comment round-trips as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(comment)
    }

    class Creator : Parcelable.Creator<UserCancelRequestModel> {
        override fun createFromParcel(parcel: Parcel) = UserCancelRequestModel(parcel.readInt(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<UserCancelRequestModel>(size)
    }
}
