package by.dorrinix.catalog.core.backend.entity.second

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the town id, with no other location data.
 */
data class TownLocation(@b_2("geo_town_id") val geoTownId: Int)
