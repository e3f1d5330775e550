/*
 * Carries a single nullable reissue flag that can be read from JSON by key and passed between
 * Android components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.tellenix

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class TellenixPermissions(
    @Json(name = "reissue")
    val reissue: Boolean?,
) : Parcelable
