/*
 * Holds one schema key from the JSON field "key". It is Parcelable, so it can travel between
 * Android components.
 */
package by.dorrinix.catalog.core.api.accessories

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AccessorySchema(@Json(name = "key") val key: String?) : Parcelable
