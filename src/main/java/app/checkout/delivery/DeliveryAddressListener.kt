/*
 * Callbacks through which address rows report edit, delete and click on a UserAddress.
 */
package app.checkout.delivery

import by.dorrinix.catalog.core.backend.entity.user.UserAddress

interface DeliveryAddressListener {
    fun onAddressEdit(address: UserAddress)
    fun onAddressDelete(address: UserAddress)
    fun onAddressClick(address: UserAddress)
}
