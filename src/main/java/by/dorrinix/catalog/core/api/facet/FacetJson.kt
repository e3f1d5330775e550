/*
 * Declares a single JSON shape that holds the fields of several facet kinds side by side: the type
 * tag, the shared texts, and dictionary, range, unit and node data. Every property is nullable, so
 * any subset of keys can be present.
 */
package by.dorrinix.catalog.core.api.facet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import facetmodel.BoolType
import facetmodel.FacetType

/**
 * With the generated adapter, an absent enabled_in_segments or visible_in_segments key takes the
 * emptyList default, while an explicit JSON null still gives null.
 */
@JsonClass(generateAdapter = true)
class FacetJson(
    @Json(name = "type") val type: FacetType?,
    @Json(name = "parameter_id") val idFacet: String?,
    @Json(name = "name") val nameFacet: String?,
    @Json(name = "bool_type") val logic: BoolType?,
    @Json(name = "disabled_description") val disabledDecription: String?,
    @Json(name = "description") val descriptionFacet: String?,
    @Json(name = "enabled_in_segments") val enabledInSegments: List<String>? = emptyList(),
    @Json(name = "visible_in_segments") val visibleInSegments: List<String>? = emptyList(),
    @Json(name = "dictionary_id") val dictionaryId: String?,
    @Json(name = "max_count") val maximumCount: Int?,
    @Json(name = "operation") val operation: String?,
    @Json(name = "popular_dictionary_values") val popularDictionaries: List<String>?,
    @Json(name = "predefined_ranges") val predefinedRanges: List<FacetRange>?,
    @Json(name = "unit") val unit: String?,
    @Json(name = "ratio") val ratio: Float?,
    @Json(name = "overlap") val overlap: String?,
    @Json(name = "nodes") val nodes: List<FacetNode>?,
)
