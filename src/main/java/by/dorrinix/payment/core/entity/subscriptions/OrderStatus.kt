/*
 * Maps the strings pending, partially_paid, fully_paid and failed to constants that @Keep protects
 * from shrinking.
 */
package by.dorrinix.payment.core.entity.subscriptions

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class OrderStatus {
    @Json(name = "pending")
    PENDING,

    @Json(name = "partially_paid")
    PARTIALLY_PAID,

    @Json(name = "fully_paid")
    FULLY_PAID,

    @Json(name = "failed")
    FAILED
}
