/*
 * Pairs an optional key and type string with an optional ActionLogValue, and writes all three to a
 * Parcel, the value through its own Parcelable code.
 */
package by.dorrinix.catalog.core.backend.entity.cart.status_log

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionLogPlaceholder(
    @SerializedName(value = "key") val key: String?,
    @SerializedName(value = "type") val type: String?,
    @SerializedName(value = "value") val value: ActionLogValue?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.key)
        out.writeString(this.type)
        // writeParcelable records the concrete class name before the data, so the reader can
        // rebuild whichever ActionLogValue subtype was written, or null.
        out.writeParcelable(this.value, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionLogPlaceholder> {
            override fun createFromParcel(parcel: Parcel): ActionLogPlaceholder {
                return ActionLogPlaceholder(
                    parcel.readString(),
                    parcel.readString(), parcel.readParcelable(ActionLogPlaceholder::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ActionLogPlaceholder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
