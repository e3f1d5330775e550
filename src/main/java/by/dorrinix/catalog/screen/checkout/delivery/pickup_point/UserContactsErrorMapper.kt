/*
 * Turns any Throwable from the contacts load into an Lce.Error tagged with UserContacts, so
 * onErrorReturn can emit it.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point

import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.core.network.Lce

object UserContactsErrorMapper : Function1<Throwable, Lce<UserContacts>> {

    override fun invoke(it: Throwable): Lce<UserContacts> = Lce.Error(
        it,
        UserContacts::class.java
    )
}
