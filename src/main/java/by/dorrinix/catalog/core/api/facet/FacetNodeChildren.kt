/*
 * Wraps a single nullable child id read from the key id, and is Parcelable.
 */
package by.dorrinix.catalog.core.api.facet

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FacetNodeChildren (
  @Json(name = "id")
  val id: String?
) : Parcelable
