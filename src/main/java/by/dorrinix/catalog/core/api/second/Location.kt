package by.dorrinix.catalog.core.api.second

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * @property townId [Int]?
 * @property region [String]?
 * @property district [String]?
 * @property town [String]?
 * @property fullName [String]?
 * @property isDistrictCenter [Boolean]?
 * @property isRegionCenter [Boolean]?
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Location(
    @Json(name = "geo_town_id") val townId: Int?,
    @Json(name = "region") val region: String?,
    @Json(name = "district") val district: String?,
    @Json(name = "town") val town: String?,
    @Json(name = "address_string") val fullName: String?,
    @Json(name = "is_district_center") val isDistrictCenter: Boolean?,
    @Json(name = "is_region_center") val isRegionCenter: Boolean?
) : Parcelable
