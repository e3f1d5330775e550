/*
 * Holds a Gson-parsed response of towns together with its total and page fields.
 */
package by.dorrinix.catalog.core.backend.entity.geo

import androidx.annotation.Keep

import by.dorrinix.catalog.core.backend.Page

import com.google.gson.annotations.SerializedName

@Keep
data class Towns(
	@SerializedName("towns")	val towns: List<Town>,
	@SerializedName("total") val total: Int,
	@SerializedName("page") val page: Page
)
