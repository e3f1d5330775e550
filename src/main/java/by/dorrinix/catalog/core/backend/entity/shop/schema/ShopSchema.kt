package by.dorrinix.catalog.core.backend.entity.shop.schema

import com.google.gson.annotations.SerializedName

/**
 * A shop's product filter schema: the filters by key, and the order in which they are shown.
 */
class ShopSchema(
    @SerializedName("type")
    val type: String?,
    @SerializedName("properties")
    val properties: Map<String, BaseSchemaFilter>,
    @SerializedName("x-order")
    val order: List<String>
)
