package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName

/**
 * How the product page lays out the switch map: configurations only, configurations with their
 * facets, or facets only. Parcelled by name.
 */
enum class GroupNavigationView {
    @SerializedName("configurations")
    CONFIGURATIONS,

    @SerializedName("configuration_facets")
    CONFIGURATION_FACETS,

    @SerializedName("facets")
    FACETS
}
