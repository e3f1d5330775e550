/*
 * Holds a node id and its list of children, both nullable, read from keys id and children, and
 * Parcelable.
 */
package by.dorrinix.catalog.core.api.facet

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FacetNode (
  @[Json(name = "id")]
  val id: String?,
  @[Json(name = "children")]
  val children: List<FacetNodeChildren>?,
) : Parcelable
