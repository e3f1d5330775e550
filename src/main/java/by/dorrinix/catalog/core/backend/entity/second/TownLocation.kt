/*
 * Holds one town id that Gson maps to the geo_town_id JSON key.
 */
package by.dorrinix.catalog.core.backend.entity.second

import com.google.gson.annotations.SerializedName

data class TownLocation(@SerializedName("geo_town_id") val geoTownId: Int)
