/*
 * Models one shop location with its town, address, work schedule, phone list and contact handles,
 * all nullable, read from JSON by Moshi and passed between Android components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The JSON keys town, work_time and whats_app differ from their property names, so renaming a
 * property leaves the JSON format unchanged.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ShopPlace(
    @Json(name = "town") val city: ShopCity?,
    @Json(name = "address") val address: String?,
    @Json(name = "work_time") val workweek: Workweek?,
    @Json(name = "phones") val phones: List<String>?,
    @Json(name = "email") val email: String?,
    @Json(name = "skype") val skype: String?,
    @Json(name = "telegram") val telegram: String?,
    @Json(name = "viber") val viber: String?,
    @Json(name = "whats_app") val whatsapp: String?,
    @Json(name = "icq") val icq: String?
) : Parcelable
