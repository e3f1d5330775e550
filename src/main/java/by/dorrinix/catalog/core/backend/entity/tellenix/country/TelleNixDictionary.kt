package by.dorrinix.catalog.core.backend.entity.tellenix.country

import com.google.gson.annotations.SerializedName as b_2

/**
 * A code and name pair of the bank's dictionaries (countries, regions, areas, cities, street
 * types); either one may be absent and then stays null.
 */
data class TelleNixDictionary(
    @field:b_2("code")
    val code: String?,
    @field:b_2("name")
    val name: String?
)
