package by.dorrinix.payment.core.entity.card

import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Prefer body.
 *
 */
@JsonClass(generateAdapter = true)
data class PreferBody(
    /** Method purpose. */
    @Json(name = "purpose") val purpose: String = "sm.proposals",
    /** Payment method. */
    @Json(name = "name") val payment: PaymentMethodType?,
    /** Card. */
    @Json(name = "source_id") val sourceId: String?
)
