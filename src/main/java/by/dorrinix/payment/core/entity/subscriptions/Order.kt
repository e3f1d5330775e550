/*
 * Describes an order whose id must be present and non-null in JSON, while status and both
 * timestamps may be absent or null.
 */
package by.dorrinix.payment.core.entity.subscriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Order(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: OrderStatus?,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "updated_at") val updatedAt: Date?
)
