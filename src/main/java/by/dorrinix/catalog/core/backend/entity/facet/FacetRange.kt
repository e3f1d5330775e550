/*
 * Describes one named range with its from and to bounds kept as strings, parsed by Gson and
 * parceled as three strings in the order name, from, to.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FacetRange(
        @SerializedName("name") val name: String,
        @SerializedName("from") val rangeFrom: String,
        @SerializedName("to") val rangeTo: String
) : Parcelable {
    companion object {
        @JvmField final val CREATOR = object : Parcelable.Creator<FacetRange> {
            override fun createFromParcel(source: Parcel) =
                    FacetRange(
                            name = source.readString(),
                            rangeFrom = source.readString(),
                            rangeTo = source.readString()
                    )

            override fun newArray(size: Int) = arrayOfNulls<FacetRange>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * DictionaryRangeFacet writes and reads these ranges inline in its own parcel, so a field
     * added here must be matched in createFromParcel, or the facet's later fields are misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(rangeFrom)
            writeString(rangeTo)
        }
    }
}
