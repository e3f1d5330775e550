/*
 * Holds a product summary in which every field is nullable, so JSON missing any key still yields
 * an instance. @Json maps snake_case keys such as extended_name and html_url, url and htmlUrl are
 * android.net.Uri, and @Parcelize makes the class passable as a Parcelable.
 */
package by.dorrinix.catalog.core.api.cart

import android.net.Uri
import android.os.Parcelable
import by.dorrinix.catalog.core.api.product.ProductCategory
import by.dorrinix.catalog.core.api.product.ProductImages
import by.dorrinix.catalog.core.api.product.ProductManufacturer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ShortProduct(
    @Json(name = "id") val id: Long?,
    @Json(name = "key") val key: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "extended_name") val extendedName: String?,
    @Json(name = "images") val images: ProductImages?,
    @Json(name = "description") val description: String?,
    @Json(name = "micro_description") val microDescription: String?,
    @Json(name = "url") val url: Uri?,
    @Json(name = "html_url") val htmlUrl: Uri?,
    @Json(name = "schema") val schema: ProductCategory?,
    @Json(name = "manufacturer") val manufacturer: ProductManufacturer?
) : Parcelable
