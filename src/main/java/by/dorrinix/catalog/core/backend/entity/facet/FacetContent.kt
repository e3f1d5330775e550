/*
 * Pairs an id with a name, filled by Gson and carried through Parcels as two strings that are
 * written and read in the same order.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FacetContent(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String
) : Parcelable {
    companion object {
        @JvmField final val CREATOR = object : Parcelable.Creator<FacetContent> {
            override fun createFromParcel(source: Parcel) =
                    FacetContent(
                            id = source.readString(),
                            name = source.readString()
                    )

            override fun newArray(size: Int) = arrayOfNulls<FacetContent>(size)
        }

        /**
         * Builds an instance whose id and name are both empty strings.
         */
        fun empty(): FacetContent = FacetContent("", "")
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
        }
    }

    /**
     * Replaces the data class default text with a FacetContent{id='…', name='…'} form, while
     * equality and hashing still come from the data class.
     */
    override fun toString(): String {
        return "FacetContent{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}'
    }
}
