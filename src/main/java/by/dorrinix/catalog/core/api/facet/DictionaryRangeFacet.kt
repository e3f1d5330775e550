/*
 * Holds a dictionary-range facet as read from JSON by a generated Moshi adapter, with the Json
 * annotations mapping the JSON names. It exposes the facet through FacetItem, where a missing id,
 * name or description becomes an empty string and a missing segment list becomes an empty list. It
 * can also be written to a Parcel, and the field order in writeToParcel is the layout the CREATOR
 * has to read back.
 */
package by.dorrinix.catalog.core.api.facet

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import facetmodel.FacetCreator
import facetmodel.FacetItem
import facetmodel.FacetType

import extensions.empty

@JsonClass(generateAdapter = true)
data class DictionaryRangeFacet(
    @Json(name = "parameter_id") internal val idFacet: String?,
    @Json(name = "name") internal val nameFacet: String?,
    @Json(name = "dictionary_id") val dictionaryId: String?,
    @Json(name = "predefined_ranges") val predefinedRanges: List<FacetRange>?,
    @Json(name = "disabled_description") internal val disabledDecription: String?,
    @Json(name = "enabled_in_segments") internal val enabledInSegments: List<String>?,
    @Json(name = "visible_in_segments") internal val visibleInSegments: List<String>?,
    @Json(name = "description") internal val descriptionFacet: String?,
) : FacetItem, Parcelable {
    override val id: String
        get() = idFacet ?: String.empty()

    override val name: String
        get() = nameFacet ?: String.empty()

    override val type: FacetType
        get() = FacetType.DICTIONARY_RANGE

    override val description: String
        get() = descriptionFacet ?: String.empty()

    /**
     * Unlike the other accessors, this passes null through rather than substituting an empty
     * string.
     */
    override fun getDisabledDescription() = disabledDecription

    override fun getEnabledInSegments(): List<String> = enabledInSegments ?: emptyList()

    override fun getVisibleInSegments(): List<String> = visibleInSegments ?: emptyList()

    override fun describeContents() = 0

    /**
     * The order of these writes is the parcel layout. Changing or reordering any write breaks
     * reading unless the CREATOR's reads change to match.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(idFacet)
            writeString(nameFacet)
            writeString(dictionaryId)
            // 0 marks a null list; otherwise 1, the size and each range follow
            if (predefinedRanges == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(predefinedRanges.size)
                predefinedRanges.forEach { it.writeToParcel(this, flags) }
            }
            writeString(disabledDecription)
            // Parcel.writeStringList encodes a null list by itself, so unlike predefinedRanges no
            // presence flag is written here.
            writeStringList(enabledInSegments)
            writeStringList(visibleInSegments)
            writeString(descriptionFacet)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DictionaryRangeFacet> = FacetCreator(0)
    }
}
