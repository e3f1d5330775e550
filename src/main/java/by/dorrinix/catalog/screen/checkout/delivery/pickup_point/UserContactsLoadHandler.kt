/*
 * Applies loaded contacts to the presenter; Progress and Error values are ignored.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point

import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.core.network.Lce

class UserContactsLoadHandler(
    private val presenter: PickupPointDeliveryPresenter
) : Function1<Lce<UserContacts>, Unit> {

    override fun invoke(p1: Lce<UserContacts>) {
        when (val result = p1) {
            is Lce.Data -> {
                presenter.apply {
                    val loaded = result.value
                    // Stored even when null; only non-null contacts are pushed to the view and
                    // change the controls state.
                    contacts = loaded

                    loaded?.let { viewState.showUserContacts(it); viewState.setControlsState(false, true) }
                }
            }

            else -> Unit
        }
    }
}
