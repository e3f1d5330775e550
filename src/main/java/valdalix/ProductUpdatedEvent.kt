package valdalix

/**
 * Posted on the app's event bus when the product with [key] changed; a listing that shows it
 * reloads.
 */
data class ProductUpdatedEvent(val key: String)
