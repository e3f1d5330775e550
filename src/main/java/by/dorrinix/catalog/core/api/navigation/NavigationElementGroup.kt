/*
 * Holds a group title and a list of navigation elements, read by Moshi from the keys title and
 * links and passed through a Parcel. The Parcel form is the name, then a presence flag, then the
 * element count and each element written inline. The constructor reads this layout back in the
 * same order.
 */
package by.dorrinix.catalog.core.api.navigation

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement

@JsonClass(generateAdapter = true)
data class NavigationElementGroup(
    @Json(name = "title")
    val name: String?,
    @Json(name = "links")
    val elements: List<NavigationElement>?
) : Parcelable {
    /**
     * The flag is read before the count, and List calls createFromParcel once per index in order,
     * so each element is read from the place where writeToParcel wrote it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { NavigationElement.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A 0/1 presence marker, then the size and each element in order
        if (elements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(elements.size)
            for (element in elements) {
                // Elements are written inline with no class name, which is why reading goes
                // through NavigationElement.CREATOR directly and not through readParcelable.
                element.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavigationElementGroup> {
        override fun createFromParcel(parcel: Parcel): NavigationElementGroup {
            return NavigationElementGroup(parcel)
        }

        override fun newArray(size: Int): Array<NavigationElementGroup?> {
            return arrayOfNulls(size)
        }
    }
}
