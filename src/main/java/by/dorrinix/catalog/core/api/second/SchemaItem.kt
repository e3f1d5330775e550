/*
 * A name/value pair of nullable strings, read from JSON with the keys name and value and also
 * passable through an Android Parcel.
 */
package by.dorrinix.catalog.core.api.second

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SchemaItem(
        @Json(name = "name") val name: String?,
        val value: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * writeString accepts null, and readString returns it, so null fields round-trip; name goes
     * first and value second.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SchemaItem> = object : Parcelable.Creator<SchemaItem> {
            // The reads follow the write order, name then value.
            override fun createFromParcel(parcel: Parcel): SchemaItem = SchemaItem(
                    name = parcel.readString(),
                    value = parcel.readString()
            )

            override fun newArray(size: Int): Array<SchemaItem?> = arrayOfNulls(size)
        }
    }
}
