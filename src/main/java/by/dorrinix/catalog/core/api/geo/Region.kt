/*
 * Region record read from JSON and passed in parcels; all three fields are mutable and nullable
 * and have no defaults, so each must be supplied.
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
public data class Region(
    @Json(name = "id")
    public var id: Long?,
    @Json(name = "name")
    public var name: String?,
    @Json(name = "type")
    public var type: Type?
) : Parcelable
