/*
 * Gson wrapper whose category_groups array maps to LanriLiaGroup entries.
 */
package by.dorrinix.catalog.core.backend.entity.super_price

import com.google.gson.annotations.SerializedName

data class LanriLiaGroups(
        @field:SerializedName("category_groups")
        val categoryGroups: List<LanriLiaGroup>?
)
