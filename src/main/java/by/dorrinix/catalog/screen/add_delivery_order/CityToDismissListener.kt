/*
 * Settles the destination city when its suggestion popup closes. If both cities are set, delivery
 * is first recalculated with the current values, before any auto-pick. If enough text was typed
 * but no suggestion was picked (isSubmitting is false), the first suggestion becomes deliveryTo.
 * Its label is then written with cityToWatcher detached.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView
import catalog.delivery.CityDeliveryAdapter

class CityToDismissListener(
    val activity: AddDeliveryOrderActivity
) : OnlinerAutoCompleteTextView.DismissListener {

    override fun onDismiss() {
        val fromCity = activity.deliveryFrom
        val toCity = activity.deliveryTo

        if (toCity != null && fromCity != null) {
            activity.addDeliveryPresenter.recalculateDelivery(fromCity, toCity)
        }
        // The `!!` throws if the view's text is null. A null first suggestion clears deliveryTo
        // and leaves the text as it is.
        if (activity.cityToView.text!!.length < activity.cityToView.threshold || activity.isSubmitting) {
            activity.isSubmitting = false
        } else {
            // No suggestion was picked: take the first one from the list.
            val cityAdapter = activity.cityToView.adapter as CityDeliveryAdapter
            val autoSelectedCity = cityAdapter.getCityAt(0)
            activity.deliveryTo = autoSelectedCity
            if (autoSelectedCity != null) {
                activity.cityToView.removeTextChangedListener(activity.cityToWatcher)
                activity.cityToView.setTextSilently(EvlaDorFormatter.getDeliveryCityLabel(activity, autoSelectedCity))
                activity.attachCityToWatcher()
            }
        }
    }
}
