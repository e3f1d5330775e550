/*
 * Wraps a single nullable id, mapped to the JSON key "id" and writable to an Android Parcel.
 */
package by.dorrinix.catalog.core.api.tellenix.delivery

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class TellenixDelivery(
    @Json(name = "id") val id: String?
) : Parcelable
