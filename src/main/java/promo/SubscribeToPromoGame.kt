/*
 * Carries the id of a promo game to subscribe to; the id may be null.
 */
package promo

data class SubscribeToPromoGame(
    val id: String?
)
