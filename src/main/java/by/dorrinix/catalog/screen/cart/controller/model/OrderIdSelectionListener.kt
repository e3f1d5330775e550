/*
 * Callback that receives the cart order id the user chose, or null.
 */
package by.dorrinix.catalog.screen.cart.controller.model

interface OrderIdSelectionListener {
    fun onSelect(cartOrderId: Long?)
}
