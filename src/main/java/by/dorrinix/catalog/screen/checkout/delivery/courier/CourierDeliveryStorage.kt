/*
 * Holds mutable courier-delivery data (saved addresses, prices by string key, the town and the
 * user address), each null until assigned.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier

import by.dorrinix.catalog.core.backend.entity.cart.DeliveryInfoPrice
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.mapping.entity.town.DeliveryTownEntity
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel

class CourierDeliveryStorage {

    var addresses: ArrayList<DeliveryDataModel>? = null
    var prices: Map<String, DeliveryInfoPrice>? = null
    var town: DeliveryTownEntity? = null
    var address: UserAddress? = null

    fun setAddresses(savedAddress: List<DeliveryDataModel>) {
        // ArrayList(...) copies the element references into a new list, so later changes to the
        // caller's list do not alter addresses.
        addresses = ArrayList(savedAddress)
    }
}
