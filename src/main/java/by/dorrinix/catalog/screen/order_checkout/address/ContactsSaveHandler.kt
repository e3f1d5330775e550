/*
 * Once a delivery town is chosen, passes it with the held contacts to the presenter's user name
 * load.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import app.delivery.town.DeliveryTownEntity

class ContactsSaveHandler(private val presenter: ChangeAddressPresenter, private val contacts: UserContacts) : Function1<DeliveryTownEntity, Unit> {
    override fun invoke(town: DeliveryTownEntity) {
        presenter.loadUserName(contacts, town)
    }
}
