/*
 * Holds a delivery address read from JSON that is also Parcelable. When a key is absent, street
 * through floor fall back to String.empty() and comment falls back to null, while an explicit JSON
 * null still gives null.
 */
package by.dorrinix.catalog.core.api.delivery

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import extensions.empty
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class DeliveryAddress(
    @Json(name = "street") val street: String? = String.empty(),
    @Json(name = "building") val building: String? = String.empty(),
    @Json(name = "apartment") val apartment: String? = String.empty(),
    @Json(name = "block") val block: String? = String.empty(),
    @Json(name = "entrance") val entrance: String? = String.empty(),
    @Json(name = "floor") val floor: String? = String.empty(),
    @Json(name = "comment") val comment: String? = null,
) : Parcelable
