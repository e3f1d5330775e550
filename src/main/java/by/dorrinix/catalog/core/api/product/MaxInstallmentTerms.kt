/*
 * Wraps an optional AllInstallTerms under the JSON key all, and can be passed between Android
 * components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class MaxInstallmentTerms(
    @Json(name = "all")
    val all: AllInstallTerms?,
) : Parcelable
