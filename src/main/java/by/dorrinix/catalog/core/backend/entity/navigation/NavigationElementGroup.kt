/*
 * Groups navigation elements under a title, filled from JSON by "title" and "links", and parcels
 * the list as a count followed by each element's own fields.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NavigationElementGroup(
    @field:SerializedName("title")
    val name: String,
    @field:SerializedName("links")
    val elements: List<NavigationElement>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigationElementGroup> {
            override fun newArray(size: Int): Array<NavigationElementGroup?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): NavigationElementGroup {
                val name = source.readString()!!
                val size = source.readInt()
                val elements = ArrayList<NavigationElement>(size)
                repeat(size) {
                    // Elements are read with NavigationElement's creator directly, matching
                    // writeToParcel, which writes them without class names; the count is read
                    // first, so an empty group yields an empty list.
                    elements.add(NavigationElement.CREATOR.createFromParcel(source))
                }
                return NavigationElementGroup(name, elements)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // The count comes first, then each element without a null marker
        dest.writeInt(elements.size)
        for (element in elements) {
            element.writeToParcel(dest, flags)
        }
    }
}
