/*
 * One logged status change for an order: its status and status text, a primary and an alternate
 * StatusReason, a fake_delivery string and a creation date. All are nullable, mapped from JSON and
 * passable as a Parcelable.
 */
package by.dorrinix.catalog.core.api.cart.status_log

import android.os.Parcelable
import by.dorrinix.catalog.core.api.second.StatusReason
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import java.util.Date

@JsonClass(generateAdapter = true)
@Parcelize
data class CartOrderStatusChangeLog(
    @Json(name = "status")
    val status: CartOrderStatus?,
    @Json(name = "status_text")
    val statusText: String?,
    @Json(name = "reason")
    val reason: StatusReason?,
    @Json(name = "alternate_reason")
    val alternateReason: StatusReason?,
    @Json(name = "fake_delivery")
    val fakeDelivery: String?,
    @Json(name = "created_at")
    val createdAt: Date?
) : Parcelable
