/*
 * Pairs a nullable JSON id and name and carries them through a Parcel by writing and reading the
 * two strings in the same order.
 */
package by.dorrinix.catalog.core.api.facet

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


@JsonClass(generateAdapter = true)
data class FacetContent(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(name)
        }
    }

    /**
     * For id "7" and name "Red" this produces FacetContent{id='7', name='Red'}. A null field
     * prints as null inside the quotes.
     */
    override fun toString(): String {
        return "FacetContent{" +
                "id='" + id + '\''.toString() +
                ", name='" + name + '\''.toString() +
                '}'.toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacetContent> = object : Parcelable.Creator<FacetContent> {
            // Reads id and then name, mirroring writeToParcel; swapping either side would exchange
            // the two values.
            override fun createFromParcel(parcel: Parcel) = FacetContent(
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<FacetContent>(size)
        }
    }
}
