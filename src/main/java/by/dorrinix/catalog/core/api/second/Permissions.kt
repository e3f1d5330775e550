/*
 * Three nullable permission flags that travel both as JSON and as an Android Parcel. The Parcel
 * form stores each flag as a presence int followed by its value int, so null, true and false all
 * survive the round trip.
 */
package by.dorrinix.catalog.core.api.second

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Permissions(
        @Json(name = "open") val open: Boolean?,
        @Json(name = "close") val close: Boolean?,
        @Json(name = "edit") val edit: Boolean?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each flag is written as 0 when null, otherwise as 1 followed by 1 or 0 for its value;
        // open=true, close=null, edit=false writes 1,1,0,1,0.
        open?.let { value ->
            out.writeInt(1)
            out.writeInt(if (value) 1 else 0)
        } ?: out.writeInt(0)
        close?.let { value ->
            out.writeInt(1)
            out.writeInt(if (value) 1 else 0)
        } ?: out.writeInt(0)
        edit?.let { value ->
            out.writeInt(1)
            out.writeInt(if (value) 1 else 0)
        } ?: out.writeInt(0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Permissions> = object : Parcelable.Creator<Permissions> {
            // The reads must follow the write order exactly. Only a presence int of 1 triggers the
            // second read, so the stream stays aligned: 1,1,0,1,0 gives back true, null, false.
            override fun createFromParcel(parcel: Parcel): Permissions = Permissions(
                    open = if (parcel.readInt() == 1) parcel.readInt() != 0 else null,
                    close = if (parcel.readInt() == 1) parcel.readInt() != 0 else null,
                    edit = if (parcel.readInt() == 1) parcel.readInt() != 0 else null
            )

            override fun newArray(size: Int): Array<Permissions?> = arrayOfNulls(size)
        }
    }
}
