/*
 * Nullable key and display name for a city, read from the JSON keys "key" and "title".
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public data class ShopCity(
    @Json(name = "key") val key: String?,
    @Json(name = "title") val name: String?
) : Parcelable {
    // Cities are compared by key only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ShopCity
        // Two cities whose keys are both null count as equal, and differing names never break
        // equality.
        return key == other.key
    }

    /**
     * Agrees with equals: a null key hashes to 0.
     */
    override fun hashCode(): Int = key?.hashCode() ?: 0
}
