/*
 * Carries a placeholder's from and to strings as placeholderFrom and placeholderTo, both nullable,
 * and is Parcelable.
 */
package by.dorrinix.catalog.core.api.facet

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FacetPlaceholder (
  @[Json(name = "from")]
  val placeholderFrom: String?,
  @[Json(name = "to")]
  val placeholderTo: String?,
) : Parcelable
