/*
 * Gson-mapped body that joins a sender card, a recipient card and a payment PriceContainer. Unlike
 * the response types, every field is declared non-null.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix.p2p

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class P2pTransaction(
    @SerializedName("sender_card") val senderCard: SenderCard,
    @SerializedName("recipient_card") val recipientCard: RecipientCard,
    @SerializedName("payment") val payment: PriceContainer
)
