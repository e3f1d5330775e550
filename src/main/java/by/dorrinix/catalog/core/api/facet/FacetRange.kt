/*
 * Holds a named range whose from and to bounds are kept as nullable strings, read from keys name,
 * from and to, and is Parcelable.
 */
package by.dorrinix.catalog.core.api.facet

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FacetRange (
  @[Json(name = "name")]
  val name: String?,
  @[Json(name = "from")]
  val rangeFrom: String?,
  @[Json(name = "to")]
  val rangeTo: String?
) : Parcelable
