/*
 * An event value carrying one order key.
 */
package app.events

class OrderStatusChangeEvent(
        val orderKey: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderStatusChangeEvent) return false

        if (orderKey != other.orderKey) return false

        return true
    }

    /**
     * Uses the key's own hash, so events equal by key always hash alike, as equals requires.
     */
    override fun hashCode(): Int {
        return orderKey.hashCode()
    }

    override fun toString(): String {
        return "OrderStatusChangeEvent(orderKey=$orderKey)"
    }
}
