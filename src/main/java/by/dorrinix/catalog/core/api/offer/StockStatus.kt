/*
 * Describes an offer's stock state from the JSON keys code, text, comment and importers. Every
 * field is nullable, and Parcelize lets instances travel inside Android Parcels.
 */
package by.dorrinix.catalog.core.api.offer

import android.os.Parcelable
import by.dorrinix.catalog.core.api.importer.Importer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import by.dorrinix.catalog.core.backend.entity.offer.StockStatusCode

@JsonClass(generateAdapter = true)
@Parcelize
public data class StockStatus(
  @Json(name = "code")
  val code: StockStatusCode?,
  @Json(name = "text")
  val text: String?,
  @Json(name = "comment")
  val comment: String?,
  @Json(name = "importers")
  val importers: List<Importer>?,
) : Parcelable
