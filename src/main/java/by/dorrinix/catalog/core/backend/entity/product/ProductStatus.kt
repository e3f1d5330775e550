/*
 * Gson maps the status strings found in JSON to these three constants.
 */
package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName

enum class ProductStatus {
    @SerializedName("active")
    ACTIVE,

    /**
     * The wire value "old" becomes DEPRECATED.
     */
    @SerializedName("old")
    DEPRECATED,

    @SerializedName("new")
    NEW
}
