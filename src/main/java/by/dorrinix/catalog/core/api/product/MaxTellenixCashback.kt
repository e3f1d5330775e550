/*
 * Pairs a nullable integer percentage with a nullable label, read from JSON keys of the same
 * names, and is Parcelable.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class MaxTellenixCashback(
    @Json(name = "percentage")
    val percentage: Int?,
    @Json(name = "label")
    val label: String?,
) : Parcelable
