/*
 * Models a numeric range filter, read from JSON through the Gson field names and handed to callers
 * as a Facet. It is also a Parcelable, so it can be passed between Android components.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order, so a change to one must be mirrored in the other. Only ratio and
 * predefinedRanges carry an explicit presence flag. Nullable strings and string lists rely on
 * Parcel's own null encoding.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NumberRangeFacet(
    @SerializedName("parameter_id")
    val idFacet: String,
    @SerializedName("name")
    val nameFacet: String,
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("ratio")
    val ratio: Int?,
    @SerializedName("overlap")
    val overlap: String?,
    @SerializedName("predefined_ranges")
    val predefinedRanges: List<FacetRange>?,
    @SerializedName("disabled_description")
    val disabledDecription: String?,
    @SerializedName("enabled_in_segments")
    val enabledInSegments: List<String>?,
    @SerializedName("visible_in_segments")
    val visibleInSegments: List<String>?,
    @SerializedName("description")
    val descriptionFacet: String?
) : Facet, Parcelable {


    override val id get() = idFacet

    override val name get() = nameFacet

    /**
     * A missing JSON description becomes an empty string, while disabledDescription is passed on
     * as null.
     */
    override val description get() = descriptionFacet.orEmpty()

    override val type get() = FacetType.NUMBER_RANGE

    override val disabledDescription get() = disabledDecription

    /**
     * This function shares its name with the nullable property and returns an empty list when the
     * JSON had no such array; visibleInSegments() works the same way.
     */
    override fun enabledInSegments() = enabledInSegments.orEmpty()

    override fun visibleInSegments() = visibleInSegments.orEmpty()

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idFacet)
        parcel.writeString(nameFacet)
        parcel.writeString(unit)
        // Nullable values are preceded by a flag: 0 for null, 1 for present
        if (ratio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The val smart-casts to Int here, so a ratio of 5 is written as the pair 1, 5.
            parcel.writeInt(ratio)
        }
        parcel.writeString(overlap)
        if (predefinedRanges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The element count goes first so the reader knows how many FacetRange records follow.
            // An empty list writes 1, 0, which is not the same as null.
            parcel.writeInt(predefinedRanges.size)
            for (range in predefinedRanges) {
                range.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(disabledDecription)
        parcel.writeStringList(enabledInSegments)
        parcel.writeStringList(visibleInSegments)
        parcel.writeString(descriptionFacet)
    }

    class Creator : Parcelable.Creator<NumberRangeFacet> {
        override fun createFromParcel(parcel: Parcel): NumberRangeFacet {
            // The non-null assertion throws NullPointerException if the parcel holds null at this
            // position.
            val idFacet = parcel.readString()!!
            val nameFacet = parcel.readString()!!
            val unit = parcel.readString()
            // The flag is read first, and the second int is consumed only when the flag is
            // nonzero, so the pair 1, 5 gives 5 and a lone 0 gives null.
            val ratio = if (parcel.readInt() == 0) null else parcel.readInt()
            val overlap = parcel.readString()
            var predefinedRanges: ArrayList<FacetRange>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                predefinedRanges = ArrayList(size)
                for (index in 0 until size) {
                    // Each FacetRange must read exactly the bytes it wrote, or every field after
                    // the list is read from the wrong position.
                    predefinedRanges.add(FacetRange.CREATOR.createFromParcel(parcel))
                }
            }
            // Kotlin evaluates named arguments in the order they appear, so the four inline reads
            // below follow the writer's order; reordering them would break decoding.
            return NumberRangeFacet(
                idFacet = idFacet,
                nameFacet = nameFacet,
                unit = unit,
                ratio = ratio,
                overlap = overlap,
                predefinedRanges = predefinedRanges,
                disabledDecription = parcel.readString(),
                enabledInSegments = parcel.createStringArrayList(),
                visibleInSegments = parcel.createStringArrayList(),
                descriptionFacet = parcel.readString()
            )
        }

        /**
         * This backs Parcel's array reading for this type.
         */
        override fun newArray(size: Int): Array<NumberRangeFacet?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NumberRangeFacet> = Creator()
    }
}
