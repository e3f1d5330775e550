package cart

/**
 * Posted when the server turns the checkout back to the cart (quantities or purchase details
 * changed, address not served). Carries no data; receivers act on the type alone.
 */
class CartAnalyticsEvent
