/*
 * Wraps a single child id, parsed by Gson from the id key and parceled as one string.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FacetNodeChildren(
        @SerializedName("id") val id: String
) : Parcelable {
    companion object {
        @JvmField final val CREATOR = object : Parcelable.Creator<FacetNodeChildren> {
            override fun createFromParcel(source: Parcel) =
                    FacetNodeChildren(
                            id = source.readString()
                    )

            override fun newArray(size: Int) = arrayOfNulls<FacetNodeChildren>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes only the id, and FacetNode relies on this one-string layout when it reads children
     * back in sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
        }
    }
}
