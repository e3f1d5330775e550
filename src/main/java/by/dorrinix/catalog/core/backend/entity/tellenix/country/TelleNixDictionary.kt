package by.dorrinix.catalog.core.backend.entity.tellenix.country

import com.google.gson.annotations.SerializedName

/**
 * A code and name pair of the bank's dictionaries (countries, regions, areas, cities, street
 * types); either one may be absent and then stays null.
 */
data class TelleNixDictionary(
    @field:SerializedName("code")
    val code: String?,
    @field:SerializedName("name")
    val name: String?
)
