package by.dorrinix.payment.core.entity.subscriptions.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request entity for creating order
 *
 * @property subscriptions list of subscription IDs to include in the order
 * @property paymentMethod The payment method used, "card" by default.
 */
@JsonClass(generateAdapter = true)
data class OrderRequest(
    @Json(name = "subscriptions")
    val subscriptions: List<Long>,

    @Json(name = "payment_method")
    val paymentMethod: String = "card"
)
