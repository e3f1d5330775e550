/*
 * Focuses the town field, then opens the city search with the given town preselected, using 0 when
 * none is given; nothing launches without a context.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity
import app.pickup3.DeliveryClickModel
import focus.FocusView

class TownSearchClickListener(
    val fragment: GuestCourierDeliveryFragment
): DeliveryClickModel.DeliveryClickListener {

    override fun onSelected(townId: Int?) {
        fragment.controller.focusView = FocusView(viewName = "town", hint = "")
        fragment.context?.let { context ->
            val intent = SearchCityActivity.createIntent(context, townId ?: 0)
            fragment.secondResultLauncher.launch(intent)
        }
    }
}
