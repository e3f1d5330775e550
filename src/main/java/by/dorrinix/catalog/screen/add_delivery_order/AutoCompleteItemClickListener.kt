package by.dorrinix.catalog.screen.add_delivery_order

import android.view.View
import android.widget.AdapterView
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery

/**
 * Stores the city picked from a suggestion list. [mode] 0 handles the departure city,
 * anything else the destination city.
 */
class AutoCompleteItemClickListener(
    val activity: AddDeliveryOrderActivity,
    val mode: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (mode) {
            0 -> {
                // Records that a suggestion was clicked. CityDismissListener then keeps this city
                // instead of auto-selecting one, and clears the flag.
                activity.hasPendingCreation = true
                activity.deliveryFrom = activity.cityView.adapter.getItem(position) as CityDelivery
            }
            else -> {
                // Plays the same role for the destination field, read and cleared by
                // CityToDismissListener.
                activity.isSubmitting = true
                activity.deliveryTo = activity.cityToView.adapter.getItem(position) as CityDelivery
            }
        }
    }
}
