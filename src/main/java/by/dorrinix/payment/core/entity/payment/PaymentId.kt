/*
 * Wraps a single required payment id read from the JSON key id.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentId(@field:Json(name = "id") val paymentId: String)
