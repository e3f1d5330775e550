/*
 * Handles the result of loading cart orders for a courier delivery presenter. An error goes to the
 * presenter's error handler. A success with at least one order rewrites the presenter's address
 * list, giving addresses with complete contacts the first order's contacts. The rewritten list
 * then replaces the presenter's list and is copied to SavedAddresses, and the presenter is told
 * the delivery changed.
 */
package by.dorrinix.catalog.screen.checkout.delivery.base

import app.delivery.SavedAddresses
import by.dorrinix.catalog.screen.add_delivery_order.DeliveryAddress
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.core.network.NetworkResult
import cart2.CartOrdersEntity
import lists.replaceAll

class AddressListLoadedHandler(private val presenter: BaseCourierDeliveryPresenter<*>) :
    (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (result is NetworkResult.Error<*>) {
            presenter.handleError(result.error)
        } else if (result is NetworkResult.Success<*>) {
            result.value.let {
                // The cast throws if the success value is null or is not a CartOrdersEntity.
                val cartOrders = (it as CartOrdersEntity).orderList
                // An empty order list leaves the addresses untouched and skips onDeliveryChanged.
                if (cartOrders.isNotEmpty()) {
                    val tempList = mutableListOf<DeliveryDataModel>()
                    // contacts of the first cart order are applied to the saved addresses
                    val contact = cartOrders[0].contact
                    val cartContacts = UserContacts(
                        firstName = contact.userName,
                        phone = contact.userPhone,
                        email = contact.userEmail
                    )
                    for (addressItem in presenter.addressItems) {
                        var item = addressItem
                        val addressFields = item.userAddress.addressFields
                        val streetNotEmpty =
                            addressFields != null && !addressFields.street.isNullOrEmpty()
                        val userAddress = item.userAddress
                        // The street from addressFields wins when it is non-empty; a null fields
                        // object or an empty street falls back to the address line.
                        val titleAddress: String? =
                            if (streetNotEmpty) userAddress.addressFields?.street else userAddress.address

                        if (BaseCourierDeliveryPresenter.isContactsComplete(userAddress.contacts)) {
                            val currentFields = userAddress.addressFields
                            val updatedFields: DeliveryAddress? =
                                currentFields?.copy(street = titleAddress ?: "")
                            item = item.copy(userAddress = userAddress.copy(
                                addressFields = updatedFields,
                                contacts = cartContacts))
                        }
                        val addrId: Long? = presenter.selectedAddress?.id
                        val uAddressId = item.userAddress.id
                        // Keeps selectedAddress pointing at the rewritten copy, so later reads see
                        // the new contacts instead of the old item.
                        if (addrId == uAddressId) {
                            presenter.selectedAddress = item.userAddress
                        }
                        tempList.add(item)
                    }
                    // Items are collected in a separate list and handed over only after the loop,
                    // so presenter.addressItems is not changed while it is being iterated.
                    replaceAll(tempList, presenter.addressItems)
                    // Runs after the replacement so SavedAddresses receives the rewritten items.
                    SavedAddresses.copyAddresses(presenter.addressItems)
                    presenter.onDeliveryChanged()

                }
            }
        }
    }
}
