/*
 * Pairs a main and a retina image address for one gallery entry; both parameters are required but
 * may be null.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ProductGalleryImage(
    @Json(name = "main") val main: Uri?,
    @Json(name = "retina") val retina: Uri?
) : Parcelable
