/*
 * Request body holding a product key and an offer id to exclude, both nullable.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OffersValidate(
        @Json(name = "product_key") val productKey: String?,
        @Json(name = "exclude_offer_id") val excludeOfferId: String?
)
