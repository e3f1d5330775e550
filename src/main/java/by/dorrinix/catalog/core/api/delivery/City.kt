/*
 * Holds a city record that can be passed between Android components as a Parcelable and read from
 * JSON, with region_id mapped to regiondId.
 */
package by.dorrinix.catalog.core.api.delivery

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class City(
        @Json(name = "id") val id: Long?,
        @Json(name = "region_id") val regiondId: Long?,
        @Json(name = "name") val name: String?
) : Parcelable {
    /**
     * Builds the same layout a data class would print, for example City(id=1, regiondId=2,
     * name=null).
     */
    override fun toString(): String = StringBuilder()
            .append("City(id=")
            .append(this.id)
            .append(", regiondId=")
            .append(this.regiondId)
            .append(", name=")
            .append(this.name)
            .append(")")
            .toString()
}
