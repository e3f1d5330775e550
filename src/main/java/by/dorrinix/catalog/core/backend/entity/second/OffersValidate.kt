package by.dorrinix.catalog.core.backend.entity.second

import com.google.gson.annotations.SerializedName as JsonField

/**
 * productKey must be given, while excludeOfferId may be null.
 */
data class OffersValidate(
    @JsonField("product_key") val productKey: String,
    @JsonField("exclude_offer_id") val excludeOfferId: String?
)
