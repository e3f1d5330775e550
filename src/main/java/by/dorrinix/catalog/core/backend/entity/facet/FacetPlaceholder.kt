/*
 * Holds a from and to pair that Gson reads from the from and to keys, parceled as two strings.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FacetPlaceholder(
        @SerializedName("from") val placeholderFrom: String,
        @SerializedName("to") val placeholderTo: String
) : Parcelable {
    companion object {
        @JvmField final val CREATOR = object : Parcelable.Creator<FacetPlaceholder> {
            // Reads from before to, matching writeToParcel. Both values are strings, so swapping
            // either order would swap them after a round trip.
            override fun createFromParcel(source: Parcel) =
                    FacetPlaceholder(
                            placeholderFrom = source.readString(),
                            placeholderTo = source.readString()
                    )

            override fun newArray(size: Int) = arrayOfNulls<FacetPlaceholder>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(placeholderFrom)
            writeString(placeholderTo)
        }
    }
}
