/*
 * Holds an ad's on/off flag and text, decoded from JSON by a generated Moshi adapter and
 * parcelable.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Advertise(
    @Json(name = "enabled") val enabled: Boolean?,
    @Json(name = "text") val text: String?,
) : Parcelable
