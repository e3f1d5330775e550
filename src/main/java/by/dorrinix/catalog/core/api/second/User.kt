/*
 * Describes a user with an id, a type, a name and an optional Shop, mapped one-to-one to JSON keys
 * of the same names and made parcelable through the Parcelize plugin.
 */
package by.dorrinix.catalog.core.api.second

import android.os.Parcelable
import by.dorrinix.catalog.core.api.shop.Shop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class User(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "shop")
    val shop: Shop?,
) : Parcelable
