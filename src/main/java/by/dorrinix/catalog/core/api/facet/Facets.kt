/*
 * Holds the parsed facet response: facet groups, placeholders, dictionaries and segments. It also
 * flattens the general and additional groups into one list so a facet can be found by id.
 * writeToParcel writes each nullable field behind a 0/1 flag, in the order facets, placeholders,
 * dictionaries, segments, so whatever reads the parcel must follow the same order.
 */
package by.dorrinix.catalog.core.api.facet

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import et.ListToStringHelper

import p6.Facet
import p6.ParcelCreator

internal data class Facets(
    @Json(name = "facets")
    val facets: FacetsContainer?,

    @Json(name = "placeholders")
    val placeholders: Map<String, FacetPlaceholder>?,

    /**
     * Dictionaries data.
     * Mapping from dictionary id to list of dictionary items.
     */
    @Json(name = "dictionaries")
    val dictionaries: Map<String, List<FacetContent>>?,

    @Json(name = "segments")
    val segments: List<Segment>?
) : Parcelable {

    /**
     * Scans a freshly built list from the start. General facets come before additional ones, so on
     * a duplicate id the general one wins, and an unknown id gives null.
     */
    fun findFacet(facetId: String): Facet? {
        allFacets().forEach {
            if (facetId == it.id) {
                return it
            }
        }
        return null
    }

    /**
     * A null container, holder or item list adds nothing, so the result is empty rather than null.
     * Each call builds a new list, so changing it does not affect this object.
     */
    fun allFacets(): ArrayList<Facet> {
        val allFacets = ArrayList<Facet>()
        allFacets.addAll(facets?.generalFacets?.facets ?: emptyList())
        allFacets.addAll(facets?.additionalFacets?.facets ?: emptyList())
        return allFacets
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (facets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            facets.writeToParcel(out, flags)
        }
        if (placeholders == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Maps are written as their size, then each key followed by its value written inline.
            out.writeInt(placeholders.size)
            placeholders.forEach { (string, facetPlaceholder) ->
                out.writeString(string)
                facetPlaceholder.writeToParcel(out, flags)
            }
        }

        if (dictionaries == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(dictionaries.size)
            dictionaries.forEach { (string, facetsContent) ->
                out.writeString(string)
                // Each dictionary entry carries its own item count before its items.
                out.writeInt(facetsContent.size)
                facetsContent.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }

        if (segments == null) {
            out.writeInt(0)
        } else {
            ListToStringHelper.beginListWrite(out, 1, segments).forEach { segment ->
                (segment as Segment).writeToParcel(out, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Facets> = ParcelCreator(7)
    }
}
