/*
 * Describes a shop offering accessories. The JSON name official_dealer_status maps to the property
 * official, and every field is nullable, so partial JSON still parses.
 */
package by.dorrinix.catalog.core.api.accessories

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AccessoryShop(
    @Json(name = "id") val id: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "image") val image: Uri?,
    @Json(name = "is_prime") val isPrime: Boolean?,
    @Json(name = "official_dealer_status") val official: AccessoryShopOfficialDealer?
) : Parcelable
