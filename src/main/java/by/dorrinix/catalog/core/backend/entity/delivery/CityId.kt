package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the id, unlike City, which also has region and name.
 */
data class CityId(@b_2("id") val id: Long)
