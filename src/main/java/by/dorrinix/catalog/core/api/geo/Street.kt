/*
 * Street record read from JSON and passed in parcels; id and name must be passed but may be null,
 * while type defaults to null.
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
public data class Street(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "type")
    val type: Type? = null
) : Parcelable
