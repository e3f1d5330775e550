/*
 * Carries a cart cancel request, an optional id and an optional comment, both for JSON through
 * Moshi and for passing between Android components as a Parcelable. writeToParcel and CREATOR must
 * agree on the field order.
 */
package by.dorrinix.catalog.core.api.cart

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCancelRequestModel(
    @Json(name = "id") val id: Int?,
    @Json(name = "comment") val comment: String? = null,
) : Parcelable {

    /**
     * Writes the flag, then the id only when it is present, then the comment. CREATOR reads in
     * exactly this order, so any change here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the id is present
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<UserCancelRequestModel> =
            object : Parcelable.Creator<UserCancelRequestModel> {
                // Kotlin evaluates arguments left to right, so the flag is read before the id and
                // the comment is read last. A flag of 0 skips the id read and gives null.
                override fun createFromParcel(parcel: Parcel) = UserCancelRequestModel(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
                override fun newArray(size: Int) = arrayOfNulls<UserCancelRequestModel>(size)
            }
    }
}
