/*
 * Wraps a product's header image address as a Parcelable, Moshi-mapped record; the address may be
 * null.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ProductImages(
    @Json(name = "header") val header: Uri?
) : Parcelable
