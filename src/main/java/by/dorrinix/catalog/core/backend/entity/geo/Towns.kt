package by.dorrinix.catalog.core.backend.entity.geo

import androidx.annotation.Keep

import by.dorrinix.catalog.core.backend.Page

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike Town and Type, this class is not Parcelable and has no defaults, so every field must be
 * given.
 */
@Keep
data class Towns(
	@b_2("towns")	val towns: List<Town>,
	@b_2("total") val total: Int,
	@b_2("page") val page: Page
)
