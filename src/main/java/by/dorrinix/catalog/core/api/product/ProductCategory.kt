/*
 * Holds one product category decoded from the JSON keys named in the @Json annotations and passed
 * between Android components as a Parcelable. Every property is nullable and optional. All of them
 * default to null except segments, which defaults to an empty list. A key present in the JSON
 * replaces its default with whatever the matching adapter reads.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import android.os.Parcelable
import by.dorrinix.catalog.core.api.facet.Segment
import by.dorrinix.catalog.core.api.second.Group
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The property order here fixes the constructor parameter order and the default-mask bit positions
 * that ProductCategoryJsonAdapter relies on.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ProductCategory(
    @Json(name = "id") val id: String? = null,
    @Json(name = "key") val key: String? = null,
    @Json(name = "group") val group: Group? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "group_products") val groupProducts: Boolean? = null,
    @Json(name = "without_icons") val withoutIcons: Boolean? = null,
    @Json(name = "products_count") val productsCount: Int? = null,
    @Json(name = "second_offers_url") val selviVexUrl: Uri? = null,
    @Json(name = "is_second_offer_available") val isEvlaDorAvailable: Boolean? = null,
    @Json(name = "is_delivery_available") val isDeliveryAvailable: Boolean? = null,
    @Json(name = "url") val url: Uri? = null,
    @Json(name = "products_url") val productsUrl: Uri? = null,
    @Json(name = "facets_url") val facetsUrl: Uri? = null,
    @Json(name = "segments") val segments: List<Segment>? = emptyList()
) : Parcelable
