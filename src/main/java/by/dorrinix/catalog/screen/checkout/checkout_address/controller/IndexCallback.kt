/*
 * Single-method callback that receives a selected integer index.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller

interface IndexCallback {

    fun onIndexSelected(index: Int)
}
