/*
 * Common shape of a parcelable facet, which DictionaryRangeFacet implements with its type fixed to
 * DICTIONARY_RANGE.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcelable

interface Facet : Parcelable {
    val id: String
    val name: String
    val description: String
    val type: FacetType
    val disabledDescription: String?
    fun enabledInSegments(): List<String>
    fun visibleInSegments(): List<String>
}
