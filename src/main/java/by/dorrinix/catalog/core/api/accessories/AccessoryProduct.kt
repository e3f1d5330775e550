/*
 * Describes one catalog accessory with its nested manufacturer and schema. Every field is
 * nullable, so partially filled JSON still builds an instance.
 */
package by.dorrinix.catalog.core.api.accessories

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AccessoryProduct(
    @Json(name = "id") val id: Long?,
    @Json(name = "key") val key: String?,
    @Json(name = "full_name") val fullName: String?,
    @Json(name = "extended_name") val extendedName: String?,
    @Json(name = "image") val image: Uri?,
    @Json(name = "html_url") val htmlUrl: String?,
    @Json(name = "manufacturer") val manufacturer: AccessoryManufacturer?,
    @Json(name = "schema") val schema: AccessorySchema?
) : Parcelable
