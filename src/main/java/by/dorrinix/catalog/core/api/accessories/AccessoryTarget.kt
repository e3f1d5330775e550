/*
 * Holds a target name and its web URL, read from the JSON keys "name" and "html_url"; both may be
 * null.
 */
package by.dorrinix.catalog.core.api.accessories

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AccessoryTarget(
    @Json(name = "name") val name: String?,
    @Json(name = "html_url") val url: String?,
) : Parcelable
