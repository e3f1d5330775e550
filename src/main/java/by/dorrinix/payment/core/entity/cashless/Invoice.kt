package by.dorrinix.payment.core.entity.cashless

import by.dorrinix.payment.core.entity.payment.Price
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Invoice.
 */
@JsonClass(generateAdapter = true)
data class Invoice(
    /** Number. */
    @Json(name = "number") val number: String?,
    /** Price. */
    @Json(name = "cost") val cost: Price?,
    /** Creation date. */
    @Json(name = "created_at") val createdAt: Date?,
    /** Download link. */
    @Json(name = "download_url") val downloadUrl: String?,
)
