/*
 * Settles the departure city when its suggestion popup closes. If both cities are set, delivery is
 * first recalculated with the values from before this call, so a city auto-picked below is not
 * part of that recalculation. If enough text was typed for suggestions but none was picked, the
 * first suggestion becomes deliveryFrom. Its label is then written with cityWatcher detached.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView
import catalog.delivery.CityDeliveryAdapter

class CityDismissListener(
    val activity: AddDeliveryOrderActivity
) : OnlinerAutoCompleteTextView.DismissListener {

    override fun onDismiss() {
        val fromCity = activity.deliveryFrom
        val toCity = activity.deliveryTo

        if (toCity != null && fromCity != null) {
            activity.addDeliveryPresenter.recalculateDelivery(fromCity, toCity)
        }
        if (activity.cityView.text.length < activity.cityView.threshold || activity.hasPendingCreation) {
            activity.hasPendingCreation = false
        } else {
            // No suggestion was picked: take the first one from the list.
            val cityAdapter = activity.cityView.adapter as CityDeliveryAdapter
            val autoSelectedCity = cityAdapter.getCityAt(0)
            activity.deliveryFrom = autoSelectedCity
            // getCityAt(0) may give null, which clears deliveryFrom and leaves the typed text as
            // it is.
            if (autoSelectedCity != null) {
                activity.cityView.removeTextChangedListener(activity.cityWatcher)
                activity.cityView.setTextSilently(EvlaDorFormatter.getDeliveryCityLabel(activity, autoSelectedCity))
                activity.attachCityWatcher()
            }
        }
    }
}
