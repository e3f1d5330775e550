/*
 * Holds one dictionary-backed filter facet that a Moshi-generated adapter parses from JSON and
 * that is passed around as a Parcelable. Its nullable fields are exposed through the
 * FacetWithDictionary getters. A null id, name, description or operation falls back to
 * ErrorHandler.empty(String), a null segment list to an empty list, and the type is always
 * DICTIONARY.
 */
package by.dorrinix.catalog.core.api.facet

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import facets.ChangePaymentListener
import facets.FacetWithDictionary
import kotlinx.parcelize.Parcelize
import text.ErrorHandler

@JsonClass(generateAdapter = true)
@Parcelize
data class DictionaryFacet(
    @Json(name = "parameter_id")
    internal val idFacet: String?,
    @Json(name = "name")
    internal val nameFacet: String?,
    @Json(name = "dictionary_id")
    internal val dictionaryId: String?,
    @Json(name = "max_count")
    internal val maximumCount: Int?,
    @Json(name = "operation")
    internal val operation: String?,
    @Json(name = "popular_dictionary_values")
    internal val popularDictionaries: List<String>?,
    @Json(name = "disabled_description")
    internal val disabledDecription: String?,
    @Json(name = "enabled_in_segments")
    internal val enabledInSegments: List<String>?,
    @Json(name = "visible_in_segments")
    internal val visibleInSegments: List<String>?,
    @Json(name = "description")
    internal val descriptionFacet: String?,
) : FacetWithDictionary, Parcelable {

    override fun getId(): String = idFacet ?: ErrorHandler.empty(String)

    override fun getName(): String = nameFacet ?: ErrorHandler.empty(String)

    override fun getDescription(): String = descriptionFacet ?: ErrorHandler.empty(String)

    override fun getOperation(): String = operation ?: ErrorHandler.empty(String)

    override fun getEnabledInSegments(): List<String> {
        return enabledInSegments.orEmpty()
    }

    override fun getDisabledDescription(): String? {
        return disabledDecription
    }

    /**
     * An empty list counts the same as null here, so second_location with [] also yields
     * ["second"]. Any other id with no segments gets an empty list.
     */
    override fun getVisibleInSegments(): List<String> {
        val idFacet = idFacet

        // The "second_location" facet falls back to the "second" segment when no segments are given
        if (idFacet == "second_location" && visibleInSegments.isNullOrEmpty()) {
            return listOf("second")
        }

        return visibleInSegments.orEmpty()
    }

    override fun getType(): ChangePaymentListener = ChangePaymentListener.DICTIONARY
}
