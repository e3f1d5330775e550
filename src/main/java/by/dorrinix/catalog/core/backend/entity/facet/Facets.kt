/*
 * Holds a facet response: the facet container, placeholders keyed by facet id, dictionaries keyed
 * by dictionary id and optional segments. The lookup methods flatten general and additional facets
 * and find a facet's dictionary or placeholder by id. writeToParcel writes the container first,
 * then the placeholder count and pairs. Next come the dictionary count and, for each dictionary,
 * its key, size and items, and finally a presence flag for segments. Creator reads the same
 * sequence back, so changing one side without the other shifts every later read.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

data class Facets(
        @SerializedName("facets") val facets: FacetsContainer,
        @SerializedName("placeholders") val placeholders: Map<String, FacetPlaceholder>,
        @SerializedName("dictionaries") val dictionaries: Map<String, List<FacetContent>>,
        @SerializedName("segments") val segments: List<Segment>?) : Parcelable {

    /**
     * Returns dictionaries with each list cut to at most [Limits.DICTIONARIES_COUNT] items
     */
    fun truncateDictionaries(): Map<String, List<FacetContent>> {
        // The result is a HashMap, so the key order of dictionaries is not kept.
        val truncatedDictionaries = HashMap<String, List<FacetContent>>()
        dictionaries.forEach {
            val key = it.key
            val value = it.value

            // For example, a list of 1500 items becomes subList(0, 1000), a view of the first 1000
            // rather than a copy. A list of exactly 1000 items is kept whole.
            truncatedDictionaries[key] = if (value.size > Limits.DICTIONARIES_COUNT) {
                value.subList(0, Limits.DICTIONARIES_COUNT)
            } else {
                value
            }
        }
        return truncatedDictionaries
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        facets.writeToParcel(dest, flags)
        // The count goes before the pairs so that Creator knows how many pairs to read.
        dest.writeInt(placeholders.size)
        for ((key, value) in placeholders) {
            dest.writeString(key)
            value.writeToParcel(dest, flags)
        }
        dest.writeInt(dictionaries.size)
        for ((key, value) in dictionaries) {
            dest.writeString(key)
            // Each dictionary's size goes before its items, because items from all dictionaries
            // sit back to back in the parcel.
            dest.writeInt(value.size)
            for (item in value) {
                item.writeToParcel(dest, flags)
            }
        }
        // 0 marks a missing segments list, 1 is followed by its size and items
        if (segments == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(segments.size)
            for (segment in segments) {
                segment.writeToParcel(dest, flags)
            }
        }
    }


    /**
     * Constraints for dictionaries
     */
    object Limits {

        /**
         * Maximum number of items kept per dictionary by [truncateDictionaries]
         */
        const val DICTIONARIES_COUNT = 1000
    }


    /**
     * This builds a new list on every call and returns the first id match, checking general facets
     * before additional ones. It returns null when no facet has that id.
     */
    fun getFacet(facetId: String) = getFacets().firstOrNull { facetId == it.id }

    /**
     * The result is null when no dictionary has the facet's dictionaryId. The same holds for the
     * two overloads below.
     */
    fun getDictionaries(facet: DictionaryFacet) = dictionaries[facet.dictionaryId]

    fun getDictionaries(facet: DictionaryRangeFacet) = dictionaries[facet.dictionaryId]

    fun getDictionaries(facet: TreeFacet) = dictionaries[facet.dictionaryId]

    /**
     * Placeholders are keyed by facet id, so a facet without an entry gets null.
     */
    fun getPlaceholder(facet: Facet) = placeholders[facet.id]

    fun getFacets(): List<Facet> {
        val list = arrayListOf<Facet>()
        list.addAll(facets.generalFacets.facets)
        // Additional facets are added only when present, after all general facets.
        facets.additionalFacets?.let { list.addAll(it.facets) }
        return list
    }

    class Creator : Parcelable.Creator<Facets> {
        override fun createFromParcel(source: Parcel): Facets {
            val facetsContainer = FacetsContainer.CREATOR.createFromParcel(source)

            val placeholdersSize = source.readInt()
            // A LinkedHashMap keeps the entries in the order they were written.
            val placeholders = LinkedHashMap<String, FacetPlaceholder>(placeholdersSize)
            for (i in 0 until placeholdersSize) {
                // The !! throws if a null key was written.
                val key = source.readString()!!
                val value = FacetPlaceholder.CREATOR.createFromParcel(source)
                placeholders[key] = value
            }

            val dictionariesSize = source.readInt()
            val dictionaries = LinkedHashMap<String, List<FacetContent>>(dictionariesSize)
            for (i in 0 until dictionariesSize) {
                val key = source.readString()!!
                val valueSize = source.readInt()
                val value = ArrayList<FacetContent>(valueSize)
                for (j in 0 until valueSize) {
                    value.add(FacetContent.CREATOR.createFromParcel(source))
                }
                dictionaries[key] = value
            }

            // A 0 flag means writeToParcel had no segments list. Any other value is followed by a
            // size and that many segments.
            val segmentsList = if (source.readInt() == 0) null
            else {
                val segmentsSize = source.readInt()
                val segments = ArrayList<Segment>(segmentsSize)
                for (i in 0 until segmentsSize) {
                    segments.add(Segment.CREATOR.createFromParcel(source))
                }
                segments
            }

            return Facets(facetsContainer, placeholders, dictionaries, segmentsList)
        }

        override fun newArray(size: Int): Array<Facets?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Facets> = Creator()
    }
}
