package by.dorrinix.catalog.core.api.second

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * @property id [Long]?
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Group(
        @Json(name = "id") val id: Long?
) : Parcelable
