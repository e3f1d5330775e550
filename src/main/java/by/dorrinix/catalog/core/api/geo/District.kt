/*
 * Mutable district record read from JSON and passed in parcels; each nullable field has a default
 * (0, empty string, new Type()) used when its key is absent.
 */
package by.dorrinix.catalog.core.api.geo

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class District(
    @Json(name = "id") var id: Long? = 0L,
    @Json(name = "name") var name: String? = "",
    @Json(name = "type") var type: Type? = Type()
) : Parcelable
