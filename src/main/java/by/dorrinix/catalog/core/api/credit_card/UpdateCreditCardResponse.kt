package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * requestId is null when request_id is absent or JSON null.
 */
@JsonClass(generateAdapter = true)
data class UpdateCreditCardResponse(
    @Json(name = "request_id") val requestId: String?
)
