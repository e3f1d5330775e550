/*
 * Describes one classifier with its id, title, icon link and the link to its navigation groups,
 * filled from JSON by serialized names and passed between Android components as a Parcel.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NavigationClassifier(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("title")
    val name: String,
    @field:SerializedName("icon")
    val iconUrl: Uri,
    @field:SerializedName("groups_url")
    val navigationElementsUrl: Uri
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigationClassifier> {
            override fun newArray(size: Int): Array<NavigationClassifier?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): NavigationClassifier {
                // Fields are read in write order (id, name, icon, groups link), and both links are
                // restored through this class's loader; any null value in the parcel fails here.
                return NavigationClassifier(
                    source.readString()!!,
                    source.readString()!!,
                    source.readParcelable<Uri>(NavigationClassifier::class.java.classLoader)!!,
                    source.readParcelable<Uri>(NavigationClassifier::class.java.classLoader)!!
                )
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The JSON keys differ from the property names: "title" fills name and "groups_url" fills
     * navigationElementsUrl.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeParcelable(iconUrl, flags)
        dest.writeParcelable(navigationElementsUrl, flags)
    }
}
