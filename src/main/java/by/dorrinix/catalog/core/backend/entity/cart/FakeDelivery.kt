/*
 * Gson model holding one nullable order key from order_key.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class FakeDelivery(
    @SerializedName("order_key")
    val orderKey: String?
)
