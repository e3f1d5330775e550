/*
 * Fires when the city drop-down closes and, unless pendingFlag was set, picks the first suggested
 * city, shows its label, asks the presenter for a delivery price and hides the keyboard.
 * pendingFlag is reset on every dismissal, so it skips only one.
 */
package by.dorrinix.catalog.screen.evlador

import android.content.Context
import android.view.inputmethod.InputMethodManager
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import by.dorrinix.catalog.ui.view.OnlinerAutoCompleteTextView

class CityDeliveryDismissListener(private val activity: EvlaDorActivity) : OnlinerAutoCompleteTextView.DismissListener {

  override fun onDismiss() {
    if (activity.pendingFlag.not()) {
      with(activity) {
        if (deliveryCostCityToView.text.length >= deliveryCostCityToView.threshold) {
          deliveryCityAdapter.getCityAt(0)?.let {
            deliveryCostCityToView.setTextSilently(EvlaDorFormatter.getDeliveryCityLabel(this@CityDeliveryDismissListener.activity, it))
            presenter.calculateDeliveryPrice(it)
          }
          // The keyboard is hidden even when the adapter has no city at position 0.
          with(getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
            hideSoftInputFromWindow(window.decorView.windowToken, 0)
          }
        }
      }
    }
    activity.pendingFlag = false
  }
}
