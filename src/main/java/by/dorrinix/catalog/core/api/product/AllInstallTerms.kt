/*
 * Pairs a numeric term with its label, decoded from JSON by Moshi and passable as a Parcelable.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AllInstallTerms(
    @Json(name = "term") val term: Int?,
    @Json(name = "label") val label: String?,
) : Parcelable
