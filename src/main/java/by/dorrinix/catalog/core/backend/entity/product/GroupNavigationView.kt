package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName as JsonField

/**
 * How the product page lays out the switch map: configurations only, configurations with their
 * facets, or facets only. Parcelled by name.
 */
enum class GroupNavigationView {
    @JsonField("configurations")
    CONFIGURATIONS,

    @JsonField("configuration_facets")
    CONFIGURATION_FACETS,

    @JsonField("facets")
    FACETS
}
