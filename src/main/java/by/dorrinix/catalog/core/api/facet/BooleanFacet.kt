/*
 * Holds one yes/no filter facet that a Moshi-generated adapter parses from JSON and that is passed
 * between Android components as a Parcelable. Its nullable fields are exposed through the Facet
 * getters. A null id, name or description is replaced by ErrorHandler.empty(String), a null
 * segment list by an empty list, and the type is always BOOLEAN.
 */
package by.dorrinix.catalog.core.api.facet

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import facets.BoolType
import facets.ChangePaymentListener
import facets.Facet
import kotlinx.parcelize.Parcelize
import text.ErrorHandler

@JsonClass(generateAdapter = true)
@Parcelize
data class BooleanFacet(
    @Json(name = "parameter_id")
    internal val idFacet: String?,
    @Json(name = "name")
    internal val nameFacet: String?,
    @Json(name = "bool_type")
    internal val logic: BoolType?,
    @Json(name = "disabled_description")
    internal val disabledDecription: String?,
    @Json(name = "description")
    internal val descriptionFacet: String?,
    @Json(name = "enabled_in_segments")
    internal val enabledInSegments: List<String>? = emptyList(),
    @Json(name = "visible_in_segments")
    internal val visibleInSegments: List<String>? = emptyList(),
) : Facet, Parcelable {

    override fun getEnabledInSegments(): List<String> {
        return enabledInSegments.orEmpty()
    }

    override fun getDisabledDescription(): String? {
        return disabledDecription
    }

    /**
     * True only for the three listed parameter ids; any other id, including null, gives false.
     */
    fun isSpecialFlag(): Boolean {
        return when (idFacet) {
            "is_prime",
            "is_high_cashback",
            "is_by_parts" -> true

            else -> false
        }
    }

    override fun getId(): String = idFacet ?: ErrorHandler.empty(String)

    override fun getName(): String = nameFacet ?: ErrorHandler.empty(String)

    override fun getDescription(): String = descriptionFacet ?: ErrorHandler.empty(String)

    override fun getType(): ChangePaymentListener = ChangePaymentListener.BOOLEAN

    override fun getVisibleInSegments(): List<String> = visibleInSegments.orEmpty()
}
