/*
 * Holds product configuration data read from JSON by a Moshi-generated adapter and passed as a
 * Parcelable; findColorFacet picks the facet named by colorParameter.
 */
package by.dorrinix.catalog.core.api.product

import by.dorrinix.catalog.core.backend.entity.product.GroupNavigationView
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(
    generateAdapter = true
)
@Parcelize
data class SwitchMap(
    @Json(name = "map")
    val configurationMap: Map<String, List<ConfigurationMapEntry>>? = hashMapOf(),
    @Json(name = "configuration_facets")
    val configurationFacets: List<ConfigurationFacet>? = emptyList(),
    @Json(name = "color_parameter")
    val colorParameter: String?,
    @Json(name = "analogs")
    val analogs: List<String>? = emptyList(),
    @Json(name = "group_navigation_view")
    val groupNavigationView: GroupNavigationView?,
) : Parcelable {

    fun findColorFacet(): ConfigurationFacet? {
        // Yields null when colorParameter or configurationFacets is null or no facet matches; with
        // colorParameter "color", the first facet whose parameterKey is "color" is returned.
        return colorParameter?.let { color ->
            configurationFacets?.firstOrNull { it.parameterKey == color }
        }
    }
}
