/*
 * Opens the street search for the town stored in the controller's address, or marks the town field
 * with an error when no town is chosen.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import android.content.Intent
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.order_checkout.street.SearchStreetActivity
import app.pickup3.DeliveryClickModel
import focus.FocusView

class StreetSearchClickListener(
    val fragment: GuestCourierDeliveryFragment
): DeliveryClickModel.DeliveryClickListener {

    /**
     * The townId argument is ignored. Only a stored geoTownId above zero, such as 12, allows the
     * search, while null or 0 sets the choose-city error on geo_town_id.
     */
    override fun onSelected(townId: Int?) {
        val geoTownId = fragment.controller.userAddress.geoTownId
        if (geoTownId != null && geoTownId > 0) {
            // Focus is set before launching, even when there is no context and nothing is
            // launched.
            fragment.controller.focusView = FocusView(viewName = "street", hint = "")

            fragment.context?.let { context ->
                val intent = Intent(context, SearchStreetActivity::class.java)
                intent.putExtra("TOWN", geoTownId)
                fragment.firstResultLauncher.launch(intent)
            }
        } else {
            fragment.controller.setErrorsInFields(listOf(
                "geo_town_id" to fragment.getString(R.string.message_error_choose_city))
            )
        }
    }
}
