/*
 * Lists the facet kinds and maps each one to its JSON value for Gson. It also lets a kind travel
 * through a Parcel. A constant is written as its name and read back by looking that name up.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class FacetType : Parcelable {

    /**
     * Boolean facet
     */
    @SerializedName("boolean") BOOLEAN,

    /**
     * Dictionary facet
     */
    @SerializedName("dictionary") DICTIONARY,

    /**
     * Dictionary range facet
     */
    @SerializedName("dictionary_range") DICTIONARY_RANGE,

    /**
     * Number ranged facet
     */
    @SerializedName("number_range") NUMBER_RANGE,

    /**
     * Segments facet
     */
    @SerializedName("segment") SEGMENT,

    /**
     * Order facet
     */
    @SerializedName("order") ORDER,

    /**
     * Tree dictionary facet
     */
    @SerializedName("tree") TREE,

    SINGLE_DICTIONARY_FACET;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant name is written, so renaming a constant makes parcels written under
        // the old name unreadable.
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<FacetType> {

        /**
         * valueOf throws IllegalArgumentException for an unknown name, and the !! throws if the
         * parcel held a null string.
         */
        override fun createFromParcel(source: Parcel): FacetType = FacetType.valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<FacetType?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FacetType> = Creator()
    }
}
