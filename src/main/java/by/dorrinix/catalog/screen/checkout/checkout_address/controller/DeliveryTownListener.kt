/*
 * Callback for a tap on the delivery town, which CreateFirstAddressModel.Listener extends.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller

interface DeliveryTownListener {
    fun onDeliveryTownClick()
}
