/*
 * Wraps a single non-null string as one kind of action-log value, written to the Parcel as one
 * string.
 */
package by.dorrinix.catalog.core.backend.entity.cart.status_log

import android.os.Parcel
import android.os.Parcelable

data class ActionLogString(val value: String) : ActionLogValue, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionLogString> {
            override fun createFromParcel(parcel: Parcel): ActionLogString {
                // The !! turns a null in this slot into a NullPointerException, because value
                // cannot be null.
                return ActionLogString(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ActionLogString?> {
                return arrayOfNulls(size)
            }
        }
    }
}
