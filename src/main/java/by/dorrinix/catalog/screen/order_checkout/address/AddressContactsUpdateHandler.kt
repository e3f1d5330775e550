/*
 * On a successful user name load, shows the held address with its contact first and second names
 * replaced by the loaded first and last names; loading and error states are ignored.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.backend.entity.user.UserName
import by.dorrinix.core.network.NetworkResult

class AddressContactsUpdateHandler(private val userAddress: UserAddress, private val presenter: ChangeAddressPresenter) : Function1<NetworkResult<UserName>, Unit> {
    override fun invoke(userName: NetworkResult<UserName>) {
        when (userName) {
            is NetworkResult.Success -> {
                // If the address has no contacts, the copy keeps contacts null, so the loaded
                // names are dropped.
                val userContacts = userAddress.copy(contacts = userAddress.contacts?.copy(firstName = userName.value.userFields?.firstName, secondName = userName.value.userFields?.lastName))
                presenter.viewState.showUserAddress(userContacts)
            }
            else -> {}
        }
    }
}
