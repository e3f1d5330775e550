/*
 * Event-bus message carrying an address after a successful edit.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import by.dorrinix.catalog.core.backend.entity.user.UserAddress

data class EditUserAddressEvent(val userAddress: UserAddress)
