/*
 * Marks the town field as focused and launches city search through the activity's city launcher,
 * passing the selected value, or 0 when it is null.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity
import app.pickup3.DeliveryClickModel.DeliveryClickListener
import focus.FocusView

class TownClickListener(private val activity: ChangeAddressActivity) : DeliveryClickListener {

    override fun onSelected(value: Int?) {
        activity.addressController.focusView = FocusView("town", "")
        val intent = SearchCityActivity.createIntent(
            activity,
            value ?: 0
        )
        activity.cityResultLauncher.launch(intent)
    }
}
