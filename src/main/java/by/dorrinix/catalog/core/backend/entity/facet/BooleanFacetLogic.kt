/*
 * Lists the two display modes of a boolean facet, which Gson maps from "checkbox" and "yesno".
 * Each constant is parceled as its enum name string.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The logic for boolean facet.
 *
 * @see BooleanFacet
 */
@Suppress("SpellCheckingInspection")
enum class BooleanFacetLogic : Parcelable {
    @SerializedName("checkbox")
    BINARY, // checked or unchecked

    @SerializedName("yesno")
    TERNARY; // yes or no

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BooleanFacetLogic> {
        override fun createFromParcel(source: Parcel): BooleanFacetLogic {
            // Rebuilds the constant from the name that writeToParcel stored; valueOf throws when
            // the name matches no constant.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<BooleanFacetLogic?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BooleanFacetLogic> = Creator()
    }
}
