/*
 * Gson-mapped order line sent to the backend, where the Kotlin property amount is serialized under
 * the JSON key quantity.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class CartOrderPositionRequest(

        @SerializedName("product_id")
        val productId: Long,

        @SerializedName("position_id")
        val positionId: String,

        @SerializedName("quantity")
        val amount: Int
)
