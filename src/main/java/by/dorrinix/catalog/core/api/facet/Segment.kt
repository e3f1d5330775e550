/*
 * Holds a segment's key and name, filled from JSON through its Moshi annotations and passed
 * between Android components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.facet

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Segment(
    @Json(name = "key")
    val key: String?,
    @Json(name = "name")
    val name: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads key first and name second, so these two writes must keep this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Segment> {
        override fun createFromParcel(`in`: Parcel) = Segment(
            key = `in`.readString(),
            name = `in`.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<Segment>(size)
    }


}
