/*
 * Holds a dealer title and icon read from JSON by key; either may be null, and the object can be
 * passed as a Parcelable.
 */
package by.dorrinix.catalog.core.api.accessories

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AccessoryShopOfficialDealer(
    @Json(name = "title") val title: String?,
    @Json(name = "icon") val icon: Uri?,
) : Parcelable
