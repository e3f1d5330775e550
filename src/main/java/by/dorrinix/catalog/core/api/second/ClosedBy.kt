/*
 * Holds an optional id, type and name read from the JSON keys "id", "type" and "name"; it is
 * Parcelable so it can be passed between Android components.
 */
package by.dorrinix.catalog.core.api.second

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * @property id [Long]?
 * @property type [String]?
 * @property name [String]?
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ClosedBy(
    @Json(name = "id") val id: Long?,
    @Json(name = "type") val type: String?,
    @Json(name = "name") val name: String?
) : Parcelable {
    /**
     * Prints all three properties, including any that are null.
     */
    override fun toString(): String {
        return "ClosedBy(id=$id, type=$type, name=$name)"
    }
}
