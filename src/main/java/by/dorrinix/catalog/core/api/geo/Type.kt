/*
 * Holds a record of an id, short name and full name that Moshi reads from the JSON keys id,
 * short_name and full_name, and that Android can pass through a Parcel. Every property defaults to
 * an empty string, but a JSON null or a Parcel null still stores null. The Parcel constructor
 * reads the three strings in the order writeToParcel writes them, and CREATOR builds instances
 * through that constructor.
 */
package by.dorrinix.catalog.core.api.geo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Type(
    @Json(name = "id")
    var id: String? = "",
    @Json(name = "short_name")
    var shortName: String? = "",
    @Json(name = "full_name")
    var fullName: String? = ""
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly, or the values land in the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(shortName)
        parcel.writeString(fullName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Type> {

        override fun createFromParcel(parcel: Parcel): Type {
            return Type(parcel)
        }

        override fun newArray(size: Int): Array<Type?> {
            return arrayOfNulls(size)
        }
    }
}
