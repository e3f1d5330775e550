/*
 * Describes one entry of a shop's working week: the day, a type value, and the from and till
 * strings. Moshi fills it from JSON, and Parcelize makes it Parcelable.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import by.dorrinix.catalog.core.backend.entity.shop.WorkdayType
import by.dorrinix.catalog.core.backend.entity.shop.ShopWorkweekType

@Parcelize
@JsonClass(generateAdapter = true)
class ShopWorkweek(
    @Json(name = "day")
    val day: WorkdayType?,

    @Json(name = "type")
    val type: ShopWorkweekType?,

    @Json(name = "from")
    val from: String?,

    @Json(name = "till")
    val till: String?
) : Parcelable
