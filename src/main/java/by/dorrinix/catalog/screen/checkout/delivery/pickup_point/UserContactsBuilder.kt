/*
 * Builds the contacts prefilled on the pickup-point form from the loaded user name and
 * pickup-point orders.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point

import by.dorrinix.catalog.core.backend.entity.user.UserName
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import cart2.CartOrdersEntity

class UserContactsBuilder(
    private val presenter: PickupPointDeliveryPresenter
) : Function2<UserName, CartOrdersEntity, UserContacts> {

    override fun invoke(userName: UserName, orders: CartOrdersEntity): UserContacts {
        // When there are orders, the last one in orderList supplies every field; for example, with
        // two orders the second is used. A null rawContact leaves all five fields null, and the
        // phone gets no default.
        return if (orders.orderList.isNotEmpty()) {
            val order = orders.orderList.last()

            val firstName = order.rawContact?.firstName
            val lastName = order.rawContact?.lastName
            val middleName = order.rawContact?.middleName
            val email = order.rawContact?.email
            val phoneWithCode = order.rawContact?.phone
            UserContacts(firstName, lastName, middleName, email, phoneWithCode)
        } else {
            // Without orders, names come from userName, and email and phone come from the account
            // user, with the phone falling back to "+375".
            val user = presenter.accountModel.user()
            val firstName = userName.userFields?.firstName
            val lastName = userName.userFields?.lastName
            val middleName = userName.userFields?.middleName
            val email = user?.email
            val phoneCode = user?.phone ?: "+375"
            UserContacts(firstName, lastName, middleName, email, phoneCode)
        }
    }
}
