/*
 * Holds a clicked position, and its toString always prints product as literal null.
 */
package screen.events

class ProductClickedEvent(val productPosition: Int) {

    override fun toString(): String {
        return "ProductClickedEvent{" +
               "product=" + "null" +
               ", productPosition=" + productPosition +
               '}'
    }
}
