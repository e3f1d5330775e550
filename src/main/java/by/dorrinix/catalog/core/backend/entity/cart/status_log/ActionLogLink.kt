/*
 * Holds a title and URL pair as one kind of action-log value, written to the Parcel as two strings
 * in declaration order.
 */
package by.dorrinix.catalog.core.backend.entity.cart.status_log

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionLogLink(
    @SerializedName(value = "title") val title: String,
    @SerializedName(value = "url") val url: String
) : ActionLogValue, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeString(this.url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionLogLink> {
            override fun createFromParcel(parcel: Parcel): ActionLogLink {
                // Reading title first matches writeToParcel, which writes title before url; the !!
                // makes a null in either slot throw a NullPointerException.
                val title = parcel.readString()!!
                return ActionLogLink(title, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ActionLogLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
