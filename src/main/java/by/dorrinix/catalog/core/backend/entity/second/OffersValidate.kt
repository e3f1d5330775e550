/*
 * Pairs a product key with an optional excluded offer id, under Gson's snake_case JSON keys.
 */
package by.dorrinix.catalog.core.backend.entity.second

import com.google.gson.annotations.SerializedName

data class OffersValidate(
    @SerializedName("product_key") val productKey: String,
    @SerializedName("exclude_offer_id") val excludeOfferId: String?
)
