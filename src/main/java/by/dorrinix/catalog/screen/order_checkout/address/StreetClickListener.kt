/*
 * Opens street search for the address's current town, or shows a validation error on geo_town_id
 * when no town is set. Before launching, it marks the street field as focused and passes the town
 * id as the TOWN extra.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import android.content.Intent
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.order_checkout.street.SearchStreetActivity
import app.pickup3.DeliveryClickModel.DeliveryClickListener
import focus.FocusView

class StreetClickListener(private val activity: ChangeAddressActivity) : DeliveryClickListener {

    override fun onSelected(value: Int?) {
        val townId = activity.addressController.userAddress.geoTownId
        // A null or non-positive id, such as 0, counts as no town.
        if (townId != null && townId > 0 ) {
            activity.addressController.focusView = FocusView("street", "")
            val intent = Intent(activity, SearchStreetActivity::class.java)
            intent.putExtra("TOWN", townId)
            activity.streetResultLauncher.launch(intent)
        } else {
            activity.showValidationErrors(arrayListOf(Pair("geo_town_id", activity.getString(R.string.message_error_choose_city))))
        }
    }
}
