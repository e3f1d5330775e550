/*
 * Describes an order's payment as a Parcelable value that Moshi maps from JSON. Every field is
 * nullable, and terminalId and preAuthorized read the keys custom_bepaid_terminal_id and
 * preauthorized, so these property names differ from their JSON keys.
 */
package by.dorrinix.catalog.core.api.cart

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus

@JsonClass(generateAdapter = true)
@Parcelize
data class OrderPayment(
    @Json(name = "type")
    val type: String?,
    @Json(name = "status")
    val status: PaymentStatus?,
    @Json(name = "card_id")
    val cardId: String?,
    @Json(name = "custom_bepaid_terminal_id")
    val terminalId: Long?,
    @Json(name = "preauthorized")
    val preAuthorized: Boolean?,
    @Json(name = "by_tellenix")
    val byTellenix: Boolean?
): Parcelable
