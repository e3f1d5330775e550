/*
 * Holds one facet that Gson parses from JSON keys such as parameter_id and predefined_ranges,
 * exposes it through Facet, and carries it across Android Parcels. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order: three strings, the range count,
 * each range, the disabled text, two segment lists, then the description. Each FacetRange is
 * written and read in place through its own methods, so a change to FacetRange's layout shifts
 * every field after the ranges here.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DictionaryRangeFacet(
        @SerializedName("parameter_id") val idFacet: String,
        @SerializedName("name") val nameFacet: String,
        @SerializedName("dictionary_id") val dictionaryId: String,
        @SerializedName("predefined_ranges") val predefinedRanges: List<FacetRange>,
        @SerializedName("disabled_description") val disabledDecription: String?,
        @SerializedName("enabled_in_segments") val enabledInSegments: List<String>?,
        @SerializedName("visible_in_segments") val visibleInSegments: List<String>?,
        @SerializedName("description") val descriptionFacet: String
) : Facet, Parcelable {
    /**
     * The Facet properties forward the constructor fields, which keep their own names for the Gson
     * mapping, and type is fixed.
     */
    override val id: String
        get() = idFacet
    override val name: String
        get() = nameFacet
    override val description: String
        get() = descriptionFacet
    override val type: FacetType
        get() = FacetType.DICTIONARY_RANGE
    override val disabledDescription: String?
        get() = disabledDecription

    override fun describeContents(): Int = 0

    /**
     * Null segment lists, as from JSON without the key, come back as empty lists, while the fields
     * themselves stay nullable.
     */
    override fun enabledInSegments(): List<String> = enabledInSegments.orEmpty()

    override fun visibleInSegments(): List<String> = visibleInSegments.orEmpty()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(idFacet)
            writeString(nameFacet)
            writeString(dictionaryId)
            // Size first, then each range written in place
            writeInt(predefinedRanges.size)
            predefinedRanges.forEach { it.writeToParcel(this, flags) }
            writeString(disabledDecription)
            // A null list is written as a -1 marker, which createStringArrayList reads back as
            // null, so null survives the round trip.
            writeStringList(enabledInSegments)
            writeStringList(visibleInSegments)
            writeString(descriptionFacet)
        }
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<DictionaryRangeFacet> = object : Parcelable.Creator<DictionaryRangeFacet> {
            override fun createFromParcel(source: Parcel) = DictionaryRangeFacet(
                    idFacet = source.readString(),
                    nameFacet = source.readString(),
                    dictionaryId = source.readString(),
                    predefinedRanges = source.readInt().let { size ->
                        ArrayList<FacetRange>(size).apply {
                            repeat(size) { add(FacetRange.CREATOR.createFromParcel(source)) }
                        }
                    },
                    disabledDecription = source.readString(),
                    enabledInSegments = source.createStringArrayList(),
                    visibleInSegments = source.createStringArrayList(),
                    descriptionFacet = source.readString()
            )

            override fun newArray(size: Int): Array<DictionaryRangeFacet?> = arrayOfNulls(size)
        }
    }
}
