/*
 * Maps the strings active, pending and suspended to constants that @Keep protects from shrinking.
 */
package by.dorrinix.payment.core.entity.subscriptions

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class SubscriptionStatus {
    @Json(name = "active")
    ACTIVE,

    @Json(name = "pending")
    PENDING,

    @Json(name = "suspended")
    SUSPENDED,
}
