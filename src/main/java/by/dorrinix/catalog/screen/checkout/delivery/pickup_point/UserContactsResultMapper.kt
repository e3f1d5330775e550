/*
 * Wraps contacts built by UserContactsBuilder in an Lce.Data tagged with UserContacts for
 * UserContactsLoadHandler.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point

import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.core.network.Lce

object UserContactsResultMapper : Function1<UserContacts, Lce<UserContacts>> {

    override fun invoke(data: UserContacts): Lce<UserContacts> = Lce.Data(
        UserContacts::class.java,
        data
    )
}
