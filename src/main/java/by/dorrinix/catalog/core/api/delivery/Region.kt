/*
 * Optional region id and name, read from JSON by Moshi and Parcelable so a Region can be passed
 * between Android components.
 */
package by.dorrinix.catalog.core.api.delivery

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Region(
	@Json(name = "id") val id: Int?,
	@Json(name = "name") val name: String?,
) : Parcelable
