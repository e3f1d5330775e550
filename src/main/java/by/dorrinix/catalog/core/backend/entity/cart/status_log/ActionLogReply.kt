/*
 * Holds an optional reply title and comment, written to the Parcel as two nullable strings with
 * title first.
 */
package by.dorrinix.catalog.core.backend.entity.cart.status_log

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionLogReply(
    @SerializedName(value = "title") val title: String?,
    @SerializedName(value = "comment") val comment: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeString(this.comment)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionLogReply> {
            override fun createFromParcel(parcel: Parcel): ActionLogReply {
                // Kotlin evaluates arguments left to right, so the first read yields title and the
                // second yields comment, matching writeToParcel; nulls pass through unchanged.
                return ActionLogReply(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ActionLogReply?> {
                return arrayOfNulls(size)
            }
        }
    }
}
