package by.dorrinix.catalog.core.backend.entity.tellenix.p2p

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field is non-null, so all three must be supplied.
 */
data class P2pTransaction(
    @JsonField("sender_card") val senderCard: SenderCard,
    @JsonField("recipient_card") val recipientCard: RecipientCard,
    @JsonField("payment") val payment: PriceContainer
)
