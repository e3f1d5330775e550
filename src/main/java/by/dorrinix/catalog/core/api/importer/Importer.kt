/*
 * Holds an importer id and title that Moshi reads from the JSON keys id and title, and that
 * Android passes through a Parcel. A nullable Int cannot be written as a bare int, so the Parcel
 * form puts a presence flag before the id.
 */
package by.dorrinix.catalog.core.api.importer

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Importer(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "title")
    val title: String?
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so the flag is read first, then the id only if the
     * flag is nonzero, then the title.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means no id follows, and flag 1 means the next int is the id.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Importer> {

        override fun createFromParcel(parcel: Parcel): Importer {
            return Importer(parcel)
        }

        override fun newArray(size: Int): Array<Importer?> {
            return arrayOfNulls(size)
        }
    }
}
