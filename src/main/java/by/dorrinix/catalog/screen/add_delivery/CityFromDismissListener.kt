/*
 * When the origin-city suggestion list closes, this takes the first suggestion as the chosen city,
 * writes its label into the field and asks the activity to recompute the price. It reads and
 * writes the activity's input view, text watcher, selected city and pending flag.
 */
package by.dorrinix.catalog.screen.add_delivery

import android.text.TextWatcher
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView
import by.dorrinix.catalog.ui.view.cityautocomplete.AutoCompleteCityAdapter

class CityFromDismissListener(
    val activity: AddDeliveryActivity
) : OnlinerAutoCompleteTextView.DismissListener {
    override fun onDismiss() {
        // Acts only if enough text was typed to trigger suggestions and no recalculation is
        // pending. Otherwise it just clears the pending flag.
        if (activity.deliveryCostCityFromView.text.length >= activity.deliveryCostCityFromView.threshold && !activity.recalculationPending) {
            val adapter = this.activity.deliveryCostCityFromView.adapter as AutoCompleteCityAdapter
            // Only the first row is taken, and the selection is assigned even when it is null,
            // which clears any earlier city.
            val cityDelivery: CityDelivery? = adapter.getCityAt(0)
            this.activity.selectedCityDelivery = cityDelivery
            if (cityDelivery != null) {
                // Swap the city label in without triggering the text watcher
                val textWatcher: TextWatcher? = this.activity.cityFromWatcher
                this.activity.deliveryCostCityFromView.removeTextChangedListener(textWatcher)
                this.activity.deliveryCostCityFromView.setTextSilently(
                    EvlaDorFormatter.getDeliveryCityLabel(
                        this.activity,
                        cityDelivery
                    )
                )
                this.activity.deliveryCostCityFromView.addTextChangedListener(textWatcher)
                // Reached only with a non-null city. With none, the selection is cleared and no
                // price update follows.
                this.activity.recalculatePrice()
            }
            return
        }
        this.activity.recalculationPending = false
    }
}
