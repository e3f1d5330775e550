/*
 * Weight bracket with an optional id and name; its text form is the name, or an empty string when
 * the name is null.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeightRange(
	@Json(name = "id") val id: Int?,
	@Json(name = "name") val name: String?,
) {
	override fun toString(): String = name.orEmpty()
}
