package by.dorrinix.catalog.screen.evlador

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView

/**
 * The EvlaDorActivity case of the merged AddDeliveryItemClickHandler: a picked delivery city asks
 * for the delivery price to it.
 */
class DeliveryCityClickListener(private val activity: EvlaDorActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        with(activity) {
            val item = deliveryCityAdapter.getCityAt(position)
            if (item != null) {
                presenter.calculateDeliveryPrice(item)
                pendingFlag = true
            }

            // The keyboard is hidden even when no item exists at the position.
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
    }
}
