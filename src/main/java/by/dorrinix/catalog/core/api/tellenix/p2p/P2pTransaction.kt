/*
 * Describes a card-to-card payment: the sending card, the receiving card and the amount as a
 * price, each optional.
 */
package by.dorrinix.catalog.core.api.tellenix.p2p

import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class P2pTransaction(
    @Json(name = "sender_card") val senderCard: SenderCard?,
    @Json(name = "recipient_card") val recipientCard: RecipientCard?,
    @Json(name = "payment") val payment: PriceContainer?
)
