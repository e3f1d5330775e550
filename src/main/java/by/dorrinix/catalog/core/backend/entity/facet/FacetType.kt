package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Parcelled as the constant name only, so renaming a constant breaks restoring any parcel written
 * under the old name.
 */
enum class FacetType : Parcelable {

    /**
     * Boolean facet
     */
    @JsonField("boolean") BOOLEAN,

    /**
     * Dictionary facet
     */
    @JsonField("dictionary") DICTIONARY,

    /**
     * Dictionary range facet
     */
    @JsonField("dictionary_range") DICTIONARY_RANGE,

    /**
     * Number ranged facet
     */
    @JsonField("number_range") NUMBER_RANGE,

    /**
     * Segments facet
     */
    @JsonField("segment") SEGMENT,

    /**
     * Order facet
     */
    @JsonField("order") ORDER,

    /**
     * Tree dictionary facet
     */
    @JsonField("tree") TREE,

    SINGLE_DICTIONARY_FACET;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<FacetType> {

        /**
         * A null string fails at `!!`. A name that matches no constant makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(source: Parcel): FacetType = FacetType.valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<FacetType?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FacetType> = Creator()
    }
}
