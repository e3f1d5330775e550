/*
 * Event-bus message for a saved new address with the screen mode it came from, which may be null.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import by.dorrinix.catalog.core.backend.entity.user.UserAddress

data class NewUserAddressEvent(
    val userAddress: UserAddress,
    val createAddressType: AddressScreenType?
)
