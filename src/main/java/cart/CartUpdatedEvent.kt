package cart

/**
 * Posted after the cart's positions changed (a position added, an order placed).
 */
class CartUpdatedEvent
