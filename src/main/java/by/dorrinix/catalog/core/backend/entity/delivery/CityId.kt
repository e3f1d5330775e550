/*
 * Gson-mapped reference to a city by its numeric id.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName

data class CityId(@SerializedName("id") val id: Long)
